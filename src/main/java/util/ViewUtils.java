package util;

import android.content.Context;
import android.view.View;

import java.util.Locale;

/**
 * View lookup and the locale the views are shown in.
 */
public final class ViewUtils
{
    private ViewUtils()
    {
    }

    /**
     * The descendant of view with the given id, or null when there is none.
     */
    public static View findChildViewById( int id, View view )
    {
        return view == null ? null : view.findViewById( id );
    }

    /**
     * The first locale of the context's configuration, or the default locale without a context.
     */
    public static Locale getLocale( Context context )
    {
        return context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get( 0 );
    }
}
