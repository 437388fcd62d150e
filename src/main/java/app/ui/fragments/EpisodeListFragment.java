/*
 * Shows a podcast's episode list in a RecyclerView under a header title and a "show more" line.
 * readArguments supplies the identifier, limit and title mode; onViewCreated builds the adapter
 * and redraws any list kept from an earlier view, then observeEpisodes subscribes
 * EpisodeListObserver instances to the episode page and the header data, while handlePagedResource
 * and updateHeader render a list resource and a header resource. The list and header resources
 * survive view recreation; only the adapter is dropped in onDestroyView. Play, share, playlist,
 * download and delete actions go through the view models, and share, playlist and download end
 * with applyStatus(false).
 */
package app.ui.fragments;

import callbacks.EpisodeActions;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.getpodcast.R;

import app.data.AppSettings;
import app.data.FetchStatus;
import app.data.Resource;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.episodelist.DismissCallback;
import app.feedback2.FeedbackUtils;
import app.list.ActionClickListener;
import app.list.PlayableListAdapter;
import app.listeners.EpisodeListener;
import logging.Logger;
import logging.Logging;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.paging.PagedList;
import app.ui.fragments2.PlaybackQueueHelper;
import app.search.SearchResultFragment;
import ui.state.LoadingState;
import app.tracking2.TrackableModule;
import app.ui2.PagedListFactory;
import app.ui2.ViewUtils;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayerViewModel;
import app.tracking.events.AnalyticsTracker;

public class EpisodeListFragment extends ShowAllBaseFragment
        implements EpisodeListener, EpisodeActions
{

    /**
     * Scroll position handed to the full list, so it opens at the top.
     */
    private static final int DEFAULT_OFFSET = 0;
    public PlayableListAdapter mAdapter;
    public EpisodeViewModel mEpisodeViewModel;

    public Resource<PagedList> mPagedResource;
    public Resource<HeaderData> mHeaderResource;
    public LiveData<Resource<PagedList>> mEpisodesLiveData;

    public PlayableIdentifier mPlayableIdentifier;
    /**
     * Number of episodes requested from the repository and compared with the backend total to size
     * the "show more" text; 0 when arguments are missing.
     */
    public int mLimit;
    /**
     * When true the header title comes from the data and the subtitle is shown; otherwise the
     * title is built from an episode count.
     */
    public boolean mUseDataTitle;
    /**
     * Episode awaiting deletion after the delete snackbar; at most one is held at a time.
     */
    public Episode mSelectedEpisode;
    public String mTitle;

    @Override
    public void injectDependencies( @NonNull AppComponentImpl appComponent )
    {
        // Sets viewModelFactory and the episode view model in addition to preferences and the
        // player view model.
        preferences = (AppSettings) appComponent.preferencesProvider.get();
        playerViewModel = (PlayerViewModel) appComponent.playerViewModelProvider.get();
        viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        mEpisodeViewModel = (EpisodeViewModel) appComponent.episodeViewModelProvider.get();
    }

    @Override
    public void readArguments( @Nullable Bundle arguments )
    {
        super.readArguments( arguments );
        // Without arguments the identifier stays null, so observeEpisodes hides the content, and
        // the limit stays 0.
        if ( arguments != null )
        {
            mPlayableIdentifier = (PlayableIdentifier) arguments.getParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER" );
            mLimit = arguments.getInt( "BUNDLE_KEY_LIMIT" );
            mUseDataTitle = arguments.getBoolean( "BUNDLE_KEY_MODULE_USE_DATA_TITLE" );
        }
    }

    @Override
    public TrackableModule getStateStore()
    {
        return Module.EPISODES_OF_PODCAST;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        ( (TextView) binding.secondary ).setVisibility( View.GONE );
        // The subtitle, like the secondary line above, stays hidden until updateHeader chooses
        // otherwise.
        binding.tertiary.subtitle.setVisibility( View.GONE );

        // Placeholder title until a header arrives; a title kept from an earlier view is shown
        // instead.
        if ( TextUtils.isEmpty( mTitle ) )
        {
            binding.tertiary.titleView.setText( R.string.updating );
        }

        // The adapter is only built while attached to an activity; playMedia and refreshAdapter
        // check for a null adapter.
        if ( getActivity() != null )
        {
            LinearLayoutManager llm = new LinearLayoutManager( getActivity() );

            ( (RecyclerView) binding.quaternary ).setLayoutManager( llm );
            ( (RecyclerView) binding.quaternary ).setNestedScrollingEnabled( false );

            mAdapter = new PlayableListAdapter( requireContext(),
                                                preferences,
                                                null,
                                                null,
                                                null,
                                                this,
                                                this,
                                                this,
                                                true );
            ( (RecyclerView) binding.quaternary ).setItemAnimator( null );
            ( (RecyclerView) binding.quaternary ).setAdapter( mAdapter );
        }

        // A list kept from before the view was recreated is redrawn at once rather than waiting
        // for the next emission; with none the content starts hidden.
        if ( mPagedResource != null )
        {
            handlePagedResource( mPagedResource );
        }
        else
        {
            hideContent();
        }

        observeEpisodes();

        // position changes
        playerViewModel.getPositionUpdates().observe( getViewLifecycleOwner(), new EpisodeListObserver( this, 2 ) );
    }

    @Override
    public void showAllContent()
    {
        // don't navigate before UI is here
        if ( getView() == null ) { return; }

        // Without an identifier there is nothing to open, so the call does nothing.
        if ( mPlayableIdentifier != null )
        {
            Bundle args = new Bundle();
            args.putString( "BUNDLE_KEY_TITLE", mTitle );
            args.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", mPlayableIdentifier );

            NavController controller = Navigation.findNavController( getView() );
            Bundle fullListArgs = new Bundle();
            fullListArgs.putString( "BUNDLE_KEY_TITLE", mTitle );
            fullListArgs.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", mPlayableIdentifier );
            fullListArgs.putInt( "BUNDLE_KEY_LIST_SCROLL_POSITION", DEFAULT_OFFSET );
            controller.navigate( R.id.nav_fragment_episodes_full,
                                 fullListArgs,
                                 com.google.android.gms.internal.measurement.m4_2.d );
        }
    }

    @NonNull
    public String getHeaderTitle()
    {
        // Falls back to the fixed label when no header has arrived or its title is empty, so the
        // returned title is never empty.
        HeaderData model = mHeaderResource != null ? mHeaderResource.data : null;
        return model != null && !TextUtils.isEmpty( model.getTitle() )
               ? model.getTitle()
               : "#EpisodeList#";
    }

    public void updateHeader( @NonNull Resource<HeaderData> headerDataResource )
    {
        // A header without data is ignored, so the last good header and title stay on screen.
        if ( headerDataResource.data != null )
        {
            mHeaderResource = headerDataResource;
        }
        else
        {
            return;
        }

        // Size of the loaded page, 0 before any list arrives; used to check the backend total.
        int listSize = mPagedResource != null && mPagedResource.data != null ? mPagedResource.data.size() : 0;
        int totalCount = headerDataResource.data.getTotalCount();

        if ( mUseDataTitle )
        {
            mTitle = headerDataResource.data.getTitle();
            ( (TextView) binding.secondary ).setVisibility( View.GONE );
            binding.tertiary.subtitle.setVisibility( View.VISIBLE );
        }
        else
        {
            // A total below the loaded count is treated as invalid. Example: limit 10, total 25,
            // 10 loaded gives the count title for 25 and a "show more" line for 15; total 8 with
            // 12 loaded logs a warning and titles with 12.
            if ( totalCount >= listSize ) // valid totalCount
            {
                mTitle = getString( R.string.episode_list_title, totalCount );
                if ( totalCount > mLimit )
                {
                    ( (TextView) binding.secondary ).setText( getString( R.string.show_more_episodes,
                                                                         totalCount - mLimit ) );
                    ( (TextView) binding.secondary ).setVisibility( View.VISIBLE );
                }
                else
                {
                    ( (TextView) binding.secondary ).setVisibility( View.GONE );
                }
            }
            else
            {
                Logger logger = Logging.logger;
                logger.tag( "r0" );
                logger.warn( "found [%d] items but backend claims [%d] total, data mismatch?",
                             listSize,
                             totalCount );
                mTitle = getString( R.string.episode_list_title, listSize );
                ( (TextView) binding.secondary ).setVisibility( View.GONE );
            }
            binding.tertiary.subtitle.setVisibility( View.GONE );
        }

        // Both branches end here, so the title view reflects mTitle after every header that
        // carries data.
        binding.tertiary.titleView.setText( mTitle );
    }

    public void handlePagedResource( @NonNull Resource<PagedList> listResource )
    {
        Logger logger = Logging.logger;
        logger.tag( "r0" );
        logger.verbose( "handlePagedResource [%s]", listResource );

        // The previously shown list, or null, is passed with the new status; placeholders appear
        // only while the view is not yet visible, so a reload over visible content leaves that
        // content in place.
        if ( Preconditions.isLoading( listResource.status, mPagedResource == null ? null : (java.util.Collection) mPagedResource.data ) )
        {
            // show loading placeholders
            if ( getView() != null && getView().getVisibility() != View.VISIBLE )
            {
                getView().setVisibility( View.VISIBLE );
                notifyStateChanged( LoadingState.LOADING );

                // Search results use the short-list placeholder count, other lists the medium-list
                // count.
                int loadingAmount = this instanceof SearchResultFragment
                        ? getIntegerResource( R.integer.number_of_items_in_short_search_list )
                        : getIntegerResource( R.integer.number_of_episodes_in_medium_list );
                mAdapter.submitList( PagedListFactory.loadingPagedList( loadingAmount,
                                                                      DisplayType.LOADING_LIST ) );
                ViewUtils.fadeInView( getView() );
            }
        }
        else if ( Preconditions.isSuccessful( listResource ) )
        {
            // Only a non-empty success replaces mPagedResource; an empty one hides the content but
            // keeps the last stored list.
            if ( listResource.data != null && !listResource.data.isEmpty() )
            {
                mPagedResource = listResource;
                mAdapter.submitList( listResource.data );
                showContent();
                // The header is recomputed because its count check and title depend on the new
                // list size.
                if ( mHeaderResource != null )
                {
                    updateHeader( mHeaderResource );
                }
                return;
            }
            hideContent();
        }
        else if ( listResource.status == FetchStatus.NOT_FOUND )
        {
            // Not found hides the content; any status other than loading, success and not found
            // leaves the screen as it is.
            hideContent();
        }
    }

    /**
     * Plays only after onViewCreated has built the adapter; before that the request is dropped
     * without calling super.
     */
    @Override
    public final void playMedia( MediaIdentifier mediaId )
    {
        // wait until the adapter exists
        if ( mAdapter != null )
        {
            super.playMedia( mediaId );

            Logger logger = Logging.logger;
            logger.tag( "r0" );
            logger.debug( "onPlayStart() called with: identifier = [%s]", mediaId );
            // Recorded on the adapter before the queue is built; then the adapter's Episode rows,
            // the header title and this fragment go to the queue helper.
            mAdapter.mediaIdentifier = mediaId;

            PlaybackQueueHelper.playEpisodeFromList( getActivity(),
                                                     mAdapter.getItemsOfType( Episode.class ),
                                                     mediaId,
                                                     getHeaderTitle(),
                                                     this,
                                                     playerListener );
        }

    }

    @NonNull
    @Override
    public final Observer getSecondaryObserver()
    {
        // Returns a fresh kind-3 EpisodeListObserver on each call.
        return new EpisodeListObserver( this, 3 );
    }

    /**
     * Fetches the episode page once per fragment instance: later calls, after a view recreation,
     * reuse the cached LiveData and re-register it on the current view lifecycle owner, first
     * removing any observers tied to that owner. Header data is fetched anew on every call.
     */
    public void observeEpisodes()
    {
        if ( mPlayableIdentifier != null )
        {
            if ( mEpisodesLiveData != null )
            {
                mEpisodesLiveData.removeObservers( getViewLifecycleOwner() );
            }
            else
            {
                mEpisodesLiveData = mEpisodeViewModel.episodeRepository.fetchEpisodes( mPlayableIdentifier,
                                                                                       mLimit,
                                                                                       false );
            }
            mEpisodesLiveData.observe( getViewLifecycleOwner(), new EpisodeListObserver( this, 1 ) );

            mEpisodeViewModel.episodeRepository.fetchEpisodeListData( mPlayableIdentifier )
                    .observe( getViewLifecycleOwner(), new EpisodeListObserver( this, 0 ) );
        }
        else
        {
            hideContent();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only the adapter is dropped; list, header and identifier fields survive for the next
        // view.
        mAdapter = null;
    }

    @Override
    public final void deleteEpisode( @NonNull Episode episode )
    {
        // Clearing the selection marks that no deletion is pending.
        mEpisodeViewModel.removeEpisodeDownload( episode );
        mSelectedEpisode = null;
    }

    public final void refreshAdapter()
    {
        if ( mAdapter != null )
        {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** A refused play request leaves the rows' play buttons as they were. */
    @Override
    public final void resetPlayer()
    {
        refreshAdapter();
    }

    @Override
    public final void onRefreshStateChanged( boolean isRefreshing )
    {
    }

    @Override
    public void onShare( @NonNull LottieAnimationView shareButton, @NonNull Episode episode )
    {
        shareButton.playAnimation();
        com.google.android.play.core.appupdate.b_2.B( requireContext(),
                                                      preferences.isShareSeo(),
                                                      episode );
        // Each episode action is tracked as a module interaction.
        applyStatus( false );
    }

    @Override
    public void onPlaylistToggled( @NonNull Episode episode, boolean newValue )
    {
        // The usage returned by the view model selects which feedback is shown.
        Feature.Usage usage = mEpisodeViewModel.setPlaylistValue( episode.getId(), newValue );
        // Feedback needs the content view, so it is skipped once the view is gone; tracking still
        // runs.
        if ( getView() != null )
        {
            FeedbackUtils.showPlaylistFeedback( usage,
                                                getChildFragmentManager(),
                                                getContentView(),
                                                mainActivityListener );
        }

        // The player listener's playable state is tracked as the user state alongside the new
        // playlist value.
        boolean newUserState = playerListener.isPlayable();
        AnalyticsTracker.trackEpisodePlaylist( episode.getId(),
                                               getContext(),
                                               newUserState,
                                               newValue );

        applyStatus( false );
    }

    @Override
    public void onDownloadStateChanged( @Nullable DismissCallback onDismissListener,
                                  @NonNull Episode episode,
                                  boolean snapBottom,
                                  @Nullable ActionClickListener onActionClickListener )
    {
        // Does nothing without a view, since the snackbar needs the content view.
        if ( getView() == null ) { return; }

        // A still-pending episode is deleted for good before the new one takes its place, so at
        // most one deletion waits on the snackbar.
        if ( mSelectedEpisode != null )
        {
            deleteEpisode( mSelectedEpisode );
        }
        mSelectedEpisode = episode;

        FeedbackUtils.showDeleteSnackbar( getContentView(), onDismissListener, onActionClickListener );
        applyStatus( false );
    }

    @Override
    public void onDownloadStarted( @NonNull Episode episode )
    {
        // The download starts first; feedback shows only when applyOption for this screen returns
        // true.
        Feature.Usage usage = mEpisodeViewModel.downloadEpisode( requireContext(), episode );
        if ( playerListener.applyOption( screenName, true ) )
        {
            FeedbackUtils.showUsageFeedback( usage,
                                             getChildFragmentManager(),
                                             getContentView(),
                                             mainActivityListener );
        }
        applyStatus( false );
    }
}
