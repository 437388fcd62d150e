package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public final class ListUtils
{
    private ListUtils()
    {
    }

    public static boolean isEmpty( Collection<?> collection )
    {
        return collection == null || collection.isEmpty();
    }

    /**
     * A new list of at most limit elements of list, starting at offset. A null limit keeps every
     * element after offset, a null offset starts at the first; a null list gives an empty list.
     */
    public static <T> List<T> getSubList( List<T> list, Integer limit, Integer offset )
    {
        if ( list == null )
        {
            return new ArrayList<>();
        }
        int from = offset == null ? 0 : Math.max( 0, Math.min( offset, list.size() ) );
        int to = limit == null ? list.size() : Math.min( list.size(), from + Math.max( 0, limit ) );
        return new ArrayList<>( list.subList( from, to ) );
    }
}
