package util;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import logging.Logging;

/**
 * Small shared helpers: id lists joined for the API and the preferences, child view lookup, typed
 * parcelable reads, one-element lists, class loading, log tags and ad error names.
 */
public final class ViewBindings
{
    private ViewBindings()
    {
    }

    /**
     * The values joined with "," (an empty string for none or null).
     */
    public static String join( Collection<String> values )
    {
        return values == null ? "" : String.join( ",", values );
    }

    /**
     * Ids joined with "," as the API takes them in one parameter.
     */
    public static String joinIds( Collection<String> ids )
    {
        return join( ids );
    }

    /**
     * The descendant of view with the given id, or null when there is none.
     */
    public static View findChildViewById( int id, View view )
    {
        return view == null ? null : view.findViewById( id );
    }

    @SuppressWarnings( { "deprecation", "unchecked" } )
    public static <T extends Parcelable> T getParcelableCompat( Bundle bundle, String key, Class<T> clazz )
    {
        if ( bundle == null )
        {
            return null;
        }
        if ( Build.VERSION.SDK_INT >= 33 )
        {
            return bundle.getParcelable( key, clazz );
        }
        Parcelable value = bundle.getParcelable( key );
        return clazz.isInstance( value ) ? (T) value : null;
    }

    public static <T> List<T> singletonList( T item )
    {
        return Collections.singletonList( item );
    }

    public static <T> List<T> singleList( T item )
    {
        return Collections.singletonList( item );
    }

    /**
     * The class of that name from the loader, or null when it can't be loaded.
     */
    public static Class<?> tryLoadClass( ClassLoader classLoader, String className )
    {
        try
        {
            return Class.forName( className, false, classLoader );
        }
        catch ( ClassNotFoundException | LinkageError e )
        {
            return null;
        }
    }

    /**
     * The name of an ad request error code, as the ad SDK numbers them; unknown codes as "ERROR_" + code.
     */
    public static String errorCodeName( int code )
    {
        switch ( code )
        {
            case 0:
                return "INTERNAL_ERROR";
            case 1:
                return "INVALID_REQUEST";
            case 2:
                return "NETWORK_ERROR";
            case 3:
                return "NO_FILL";
            case 8:
                return "APP_ID_MISSING";
            case 9:
                return "MEDIATION_NO_FILL";
            case 10:
                return "REQUEST_ID_MISMATCH";
            case 11:
                return "INVALID_AD_STRING";
            default:
                return "ERROR_" + code;
        }
    }

    /**
     * The log tag for a component name.
     */
    public static String tag( String name )
    {
        return name;
    }

    public static void warn( String tag, String message, Object... args )
    {
        Logging.logger.tag( tag );
        Logging.logger.warn( message, args );
    }
}
