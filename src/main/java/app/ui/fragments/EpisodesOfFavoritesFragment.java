/*
 * Shows a short list of episodes from the favorite podcasts and links to a full-length version of
 * that list. observeEpisodes finds or creates the episode LiveData in the view model's cache under
 * a fixed key, holds it in favoritesLiveData and attaches episodesObserver with the view lifecycle
 * owner. handlePagedResource then shows or hides the list for each result. The title read from the
 * arguments is passed on when opening the full list, and onDestroyView detaches the observers
 * before the view is torn down.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.data.FetchStatus;
import app.data.Resource;
import logging.LogTree;
import logging.Logger;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import app.review.LiveDataDispatcher;
import app.tracking2.TrackableModule;

import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;

import java.util.HashMap;

/**
 * Displays the episodes of the favorite podcasts.
 */
public class EpisodesOfFavoritesFragment extends EpisodeListFragment
{
    /**
     * Starts empty, but becomes null if the arguments bundle has no title key, because
     * Bundle.getString returns null for a missing key.
     */
    public String title = "";
    public final LiveDataDispatcher episodesObserver = new LiveDataDispatcher( this, 4 );

    /**
     * Null until the first observeEpisodes call. After that it is reused, because nothing here
     * resets it, including across view recreation.
     */
    public LiveData favoritesLiveData;


    public EpisodesOfFavoritesFragment()
    {
        super();
    }

    @Override
    public final void readArguments( @Nullable Bundle arguments )
    {
        super.readArguments( arguments );

        if ( arguments != null )
        {
            title = arguments.getString( "BUNDLE_KEY_TITLE" );
        }
    }

    @Override
    public final TrackableModule getStateStore()
    {
        return Module.PODCASTS_EPISODES_OF_FAVORITES;
    }

    @Override
    public final void onDestroyView()
    {
        // Observers were added with the view lifecycle owner, so they are removed through that
        // same owner while it is still available.
        if(favoritesLiveData!=null){
            favoritesLiveData.removeObservers( getViewLifecycleOwner() );
        }
        super.onDestroyView();
        // handlePagedResource calls mAdapter without a null check, so it expects to run only while
        // a view exists.
        mAdapter = null;
    }

    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        binding.secondary.setVisibility( View.GONE );

        binding.tertiary.subtitle.setVisibility( View.VISIBLE );
    }

    @Override
    public final String getHeaderTitle()
    {
        return getString( R.string.list_title_default_episodes_of_favorites );
    }

    @Override
    public final void showAllContent()
    {
        // Navigation needs the fragment's view, so without one the request is ignored.
        if ( getView() != null )
        {
            Bundle args = new Bundle();
            // The title goes under the same key that readArguments reads. A scroll position of 0
            // opens the full list at its top.
            args.putString( "BUNDLE_KEY_TITLE", title );
            args.putInt( "BUNDLE_KEY_LIST_SCROLL_POSITION", 0 );
            Navigation.findNavController( getView() )
                           .navigate( R.id.nav_fragment_episodes_of_favorite_podcasts_full,
                                      args,
                                      com.google.android.gms.internal.measurement.m4_2.d );
        }
    }

    @Override
    public final void handlePagedResource( Resource<PagedList> data )
    {
        // Only UPDATED and NOT_FOUND change the screen. Any other status, such as loading, leaves
        // the current content as it is.
        if ( data.status == FetchStatus.UPDATED )
        {
            if ( data.data != null && !data.data.isEmpty() )
            {
                // A non-empty page list is stored in mPagedResource and handed to the adapter. A
                // null or empty list hides the module, the same as NOT_FOUND.
                showContent();
                mPagedResource = data;
                mAdapter.submitList( data.data );
            }
            else
            {
                hideContent();
            }
        }
        else if ( data.status == FetchStatus.NOT_FOUND )
        {
            hideContent();
        }
    }

    @Override
    public final void observeEpisodes()
    {
        LogTree log = Logger.TREE;
        log.tag( "u0" );
        log.verbose( "loadData" );
        // On a repeat call the existing LiveData is kept and only its observers are detached, so
        // the observe call below does not register episodesObserver twice.
        if(favoritesLiveData!=null){
            favoritesLiveData.removeObservers( getViewLifecycleOwner() );
        }else {
            log.tag( "d" );
            log.verbose( "getEpisodesOfFavoritePodcasts with: limit = [%d]", mLimit );
            // the live data is cached in the view model under a fixed key
            HashMap cache = mEpisodeViewModel.liveDataCache;
            // The fetch runs only when no earlier call cached a LiveData under this key. A later
            // call with a different mLimit therefore still gets the list fetched with the first
            // limit.
            if ( !cache.containsKey( "KEY_EPISODES_OF_FAVORITES_SHORT" ) )
            {
                cache.put( "KEY_EPISODES_OF_FAVORITES_SHORT", mEpisodeViewModel.episodeRepository.fetchEpisodesOfFavoritePodcasts( mLimit ) );
            }
            favoritesLiveData = (LiveData) cache.get( "KEY_EPISODES_OF_FAVORITES_SHORT" );
        }
        // Both branches leave favoritesLiveData non-null by this point.
        favoritesLiveData.observe( getViewLifecycleOwner(), episodesObserver );
    }
}
