package rk;

import java.util.Collection;
import java.util.Locale;

/**
 * Helpers for building API requests: id lists and the current locale.
 */
public final class AppUtils
{
    private AppUtils()
    {
    }

    /**
     * The items joined with "," as the API takes lists of ids; an empty or null collection gives "".
     */
    public static String join( Collection<String> items )
    {
        return items == null ? "" : String.join( ",", items );
    }

    public static Locale getCurrentLocale()
    {
        return Locale.getDefault();
    }
}
