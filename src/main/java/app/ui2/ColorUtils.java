/*
 * Turns a color string into an ARGB int. Names from a fixed list, checked case-insensitively, go
 * straight to Color.parseColor. Any other string must be 6 to 8 hex digits with an optional
 * leading '#', which is added when absent.
 */
package app.ui2;

import android.graphics.Color;
import android.text.TextUtils;

import text.StringFormatter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class ColorUtils
{
    /**
     * Fixed-size list from Arrays.asList; its entries are lowercase to match the Locale.ROOT
     * lowercasing in parse.
     */
    public static final List NAMED_COLORS =
            Arrays.asList(
                    "red",
                    "blue",
                    "green",
                    "black",
                    "white",
                    "gray",
                    "cyan",
                    "magenta",
                    "yellow",
                    "lightgray",
                    "darkgray",
                    "grey",
                    "lightgrey",
                    "darkgrey",
                    "aqua",
                    "fuchsia",
                    "lime",
                    "maroon",
                    "navy",
                    "olive",
                    "purple",
                    "silver",
                    "teal");

    public static int parse( String color )
    {

        boolean isValidColor = !TextUtils.isEmpty( color ) && NAMED_COLORS.contains( color.toLowerCase( Locale.ROOT ) );
        if ( isValidColor )
        {
            return Color.parseColor( color );
        }
        else if ( TextUtils.isEmpty( color ) || !color.matches( "^#?[0-9a-fA-F]{6,8}$" ) )
        {
            // Null or empty input, and anything else not matching, throws IllegalArgumentException
            // with the input in its message.
            throw new IllegalArgumentException( StringFormatter.format( "String [", color, "] is not a valid color" ) );

        }
        else
        {
            // Example: "FF8800" becomes "#FF8800" before parsing.
            return Color.parseColor( !color.startsWith( "#" ) ? "#" + color : color );
        }
    }
}
