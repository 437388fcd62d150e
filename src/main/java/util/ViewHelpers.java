package util;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * View lookup, array-to-list and bundle dumps for log lines.
 */
public final class ViewHelpers
{
    private ViewHelpers()
    {
    }

    /**
     * The descendant of view with the given id, or null when there is none.
     */
    public static View findChildViewById( int id, View view )
    {
        return view == null ? null : view.findViewById( id );
    }

    @SafeVarargs
    public static <T> List<T> listOf( T... items )
    {
        return Arrays.asList( items );
    }

    public static String describe( android.os.Bundle bundle )
    {
        return AndroidUtils.bundleToString( bundle );
    }
}
