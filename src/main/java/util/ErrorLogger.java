/*
 * Wraps three platform helpers: a context's default shared preferences, null-safe equality, and an
 * empty check for text.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.util.Objects;

/**
 * Null-safe checks and the app's default preferences.
 */
public final class ErrorLogger
{
    private ErrorLogger()
    {
    }

    /**
     * The app's default shared preferences.
     */
    public static SharedPreferences getPreferences( Context context )
    {
        return PreferenceManager.getDefaultSharedPreferences( context );
    }

    /**
     * True when both are null; otherwise the result of first.equals(second).
     */
    public static boolean areEqual( Object first, Object second )
    {
        return Objects.equals( first, second );
    }

    /**
     * True for null and for zero length.
     */
    public static boolean isEmpty( CharSequence text )
    {
        return TextUtils.isEmpty( text );
    }
}
