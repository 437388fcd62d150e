/*
 * Builds small in-memory PagedLists for list adapters: rows of loading placeholders, or a single
 * empty-state item. Each list is cached in a shared map under a string key, so repeated requests
 * return the same instance. Every list goes through buildPagedList, which wraps the items in
 * PlaceholderDataSource and makes one page the size of the whole list. It posts notifications on
 * the calling thread's Looper and fetches on one shared background thread. filterPlayables pulls
 * the Playable entries out of an adapter list.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.EmptyListItem;
import de.calteto.android.domain.models.LoadingPlaceHolder;
import de.calteto.android.domain.models.Playable;

import androidx.paging.PagedList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PagedListFactory
{
    /**
     * Holds both loading and empty lists under string keys; this class adds entries and never
     * removes them.
     */
    public static final HashMap cache = new HashMap();

    private static final ExecutorService FETCH_EXECUTOR = Executors.newSingleThreadExecutor();

    public static List filterPlayables( AbstractList adapterItems )
    {
        // Null input gives an immutable empty list; otherwise the result is a new list of the
        // Playable items in their original order.
        if ( adapterItems == null )
        {
            return Collections.emptyList();
        }
        else
        {
            ArrayList playables = new ArrayList();
            for ( int i = 0; i < adapterItems.size(); i++ )
            {
                if ( adapterItems.get( i ) instanceof Playable )
                {
                    playables.add( (Playable) adapterItems.get( i ) );
                }
            }
            return playables;
        }
    }

    public static PagedList loadingPagedList( int itemCount, DisplayType displayType )
    {
        DisplayType display = DisplayType.loadingEquivalent( displayType );
        // The display type is first mapped to its loading form. Example: 5 items of a display
        // named X give the key "5X".
        String key = itemCount + display.name();
        Object cached = cache.get( key );
        PagedList pagedList;
        if ( cached == null )
        {
            ArrayList items = new ArrayList();
            // itemCount must be at least 1, since buildPagedList rejects an empty list.
            for ( int i = 0; i < itemCount; ++i )
            {
                items.add( new LoadingPlaceHolder( display ) );
            }

            pagedList = buildPagedList( items );
            cache.put( key, pagedList );
        }
        else
        {
            pagedList = (PagedList) cached;
        }

        return pagedList;
    }

    public static PagedList emptyPagedList( SearchType searchType, String errorText, boolean isSearchType )
    {
        // A null errorText becomes the text "null" in the key.
        String key = searchType.name() + errorText;
        Object cached = cache.get( key );
        PagedList pagedList;
        if ( cached == null )
        {
            ArrayList items = new ArrayList();
            EmptyListItem emptyItem = new EmptyListItem( searchType, errorText, isSearchType );
            items.add( emptyItem );
            pagedList = buildPagedList( items );
            cache.put( key, pagedList );
        }
        else
        {
            pagedList = (PagedList) cached;
        }

        return pagedList;
    }

    public static PagedList buildPagedList( ArrayList items )
    {
        PlaceholderDataSource dataSource = new PlaceholderDataSource( items );
        PagedList.Config.Builder pagedListConfig = new PagedList.Config.Builder();
        int pageSize = items.size();
        // Example: 3 items give a page size of 3, so the single page holds every item.
        if ( pageSize < 1 )
        {
            throw new IllegalArgumentException( "Page size must be a positive number" );
        }
        else
        {
            pagedListConfig.setPageSize( pageSize );
            pagedListConfig.setEnablePlaceholders( false );
            PagedList.Config config = pagedListConfig.build();
            PagedList.Builder builder = new PagedList.Builder( dataSource, config );
            // The calling thread must have a Looper, because notifications are posted through a
            // Handler on it.
            Looper looper = Looper.myLooper();

            Handler handler = new Handler( looper );
            builder.setNotifyExecutor( handler::post );
            // All built lists share one single-thread fetch executor.
            builder.setFetchExecutor( FETCH_EXECUTOR );
            return builder.build();
        }
    }
}
