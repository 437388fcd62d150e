package util;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

/**
 * Small Android helpers: bundle dumps for logs, child view lookup and typed parcelable reads.
 */
public final class AndroidUtils
{
    private AndroidUtils()
    {
    }

    /**
     * The keys and values of a bundle as "Bundle{key=value, ...}", or "null" for no bundle.
     */
    public static String bundleToString( Bundle bundle )
    {
        if ( bundle == null )
        {
            return "null";
        }
        StringBuilder sb = new StringBuilder( "Bundle{" );
        boolean first = true;
        for ( String key : bundle.keySet() )
        {
            if ( !first )
            {
                sb.append( ", " );
            }
            first = false;
            sb.append( key ).append( '=' ).append( bundle.get( key ) );
        }
        return sb.append( '}' ).toString();
    }

    /**
     * The descendant of view with the given id, or null when there is none.
     */
    @SuppressWarnings( "unchecked" )
    public static <T extends View> T findChildViewById( int id, View view )
    {
        return view == null ? null : (T) view.findViewById( id );
    }

    /**
     * The parcelable of the given class under key, or null when there is none.
     */
    @SuppressWarnings( { "deprecation", "unchecked" } )
    public static <T extends Parcelable> T getParcelable( Bundle bundle, String key, Class<T> clazz )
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
}
