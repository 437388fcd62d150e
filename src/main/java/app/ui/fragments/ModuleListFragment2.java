/*
 * Base for a fragment that shows one content module as a short list or a horizontal carousel, with
 * a title and a link to the full list. Arguments set the list name, limit, title and requested
 * display type. onViewCreated works out the effective display type, builds the adapter and replays
 * any list and header data kept from an earlier view. applyListData and applyHeaderData take
 * fetched results and choose between the loading, content and hidden states and the carousel
 * orientation. Favorite changes are either applied at once or queued in pendingFavoriteChanges and
 * applied in onPause, and onDestroyView detaches the adapter and observers.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.FetchStatus;
import app.data.Resource;
import app.di.AppComponentImpl;
import app.favorites.FavoriteCallbacks;
import app.feedback2.FeedbackUtils;
import app.list.PlayableListAdapter;
import logging.LogTree;
import logging.Logger;
import androidx.paging.PagedList;
import app.search.SearchListFragment;
import app.tracking.events.AnalyticsTracker;
import app.tracking.events.DynamicModule;
import app.tracking2.TrackableModule;
import app.tracking3.Screen;
import app.ui.fragments2.PlaybackQueueHelper;
import app.ui2.PagedListFactory;
import app.ui2.ViewUtils;
import app.viewmodel.DetailViewModel;
import ui.state.LoadingState;
import ui.state.Stateful;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.consts.api.ApiSystemName;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base fragment for displaying a module list.
 */
@SuppressWarnings("ConstantConditions")
public abstract class ModuleListFragment2 extends ShowAllBaseFragment implements FavoriteCallbacks, Stateful
{

    public ListSystemName systemName;
    public int limit;
    public String title;
    /**
     * The display type requested by the arguments. onViewCreated may overwrite it for top lists.
     */
    public DisplayType displayType;
    public String footerText;
    public String moduleKey;

    @Nullable
    public TagSelectionListener listener;

    /**
     * The type used for layout: the requested displayType, or the list name's default when none
     * was requested. It is set only when systemName is non-null.
     */
    public DisplayType effectiveDisplayType;
    public Observer dataObserver;
    public PlayableListAdapter adapter;
    public DetailViewModel contentRepository;
    /**
     * The last UPDATED result that was non-empty and shown. It is kept so that onViewCreated can
     * render it again without waiting for a new fetch.
     */
    public Resource listData;
    /**
     * The last header result that had data. It is replayed only together with listData.
     */
    public Resource headerData;

    @Nullable
    public LiveData observedData;
    /**
     * Favorite toggles not yet applied, keyed by item. A second toggle of the same item replaces
     * the first, so onPause applies only the latest value.
     */
    public final HashMap<Favoriteable, Boolean> pendingFavoriteChanges = new HashMap<>();

    public ModuleListFragment2()
    {
    }

    @Override
    public void injectDependencies( @NonNull AppComponentImpl appComponent )
    {
        preferences = appComponent.appSettingsProvider.get();
        playerViewModel = appComponent.playerViewModelProvider.get();
        viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        contentRepository = (DetailViewModel) appComponent.shuffleController.get();
    }

    @Override
    public void readArguments( @Nullable Bundle arguments )
    {
        super.readArguments( arguments );
        if ( arguments != null )
        {
            // getParcelable returns null when the key is absent, which leaves the display type
            // unresolved in onViewCreated.
            systemName = arguments.getParcelable( "BUNDLE_KEY_SYSTEM_NAME" );
            limit = arguments.getInt( "BUNDLE_KEY_LIMIT" );
            footerText = arguments.getString( "BUNDLE_KEY_FOOTER_TEXT" );
            title = arguments.getString( "BUNDLE_KEY_TITLE" );

            int ordinal = arguments.getInt( "BUNDLE_KEY_DISPLAY_TYPE" );
            // The display type travels as an ordinal. A missing key reads as 0 and gives the first
            // enum constant; an ordinal outside the range throws ArrayIndexOutOfBoundsException.
            displayType = DisplayType.values()[ordinal];

            moduleKey = arguments.getString( "BUNDLE_KEY_MODULE_KEY" );
        }
    }

    @NonNull
    @Override
    public TrackableModule getStateStore()
    {
        ApiSystemName apiSystemName = systemName;
        String identifier;
        // The module name is the identifier lowercased with Locale.ROOT, so "AbC" becomes "abc"
        // whatever the device language is. A missing system name or identifier gives the literal
        // "null".
        String name = apiSystemName == null || ( identifier = apiSystemName.getIdentifier() ) == null
                ? "null"
                : identifier.toLowerCase( Locale.ROOT );
        return new DynamicModule( name, true );
    }

    @Override
    public final Observer getSecondaryObserver()
    {
        return new ModuleObserver( this, 1 );
    }

    public void showLoadingState()
    {
        LogTree log = Logger.TREE;
        log.tag( "t2" );
        log.debug( "showLoadingModule [%s]", systemName );

        if ( getView() == null )
        {
            return;
        }

        // The view is made visible before the placeholder fades in, whatever state it was left in.
        getView().setVisibility( View.VISIBLE );

        notifyStateChanged( LoadingState.LOADING );

        // Passing null makes updateTitle show the updating text when no title exists yet, and
        // otherwise keep the current title.
        updateTitle( null );
        ViewUtils.fadeInView( getView() );

        setCarouselLayout( effectiveDisplayType == DisplayType.CAROUSEL );

        // Carousel mode wins over the search check. For example, a search fragment in carousel
        // mode still uses the carousel count.
        int number;
        if ( effectiveDisplayType == DisplayType.CAROUSEL )
        {
            number = getIntegerResource( R.integer.number_of_stations_in_a_carousel );
        }
        else if ( this instanceof SearchListFragment )
        {
            number = getIntegerResource( R.integer.number_of_items_in_short_search_list );
        }
        else
        {
            number = getIntegerResource( R.integer.number_of_stations_in_short_list );
        }

        // A placeholder list of that size fills the adapter until real data arrives.
        adapter.submitList( PagedListFactory.loadingPagedList( number, effectiveDisplayType ) );
    }

    public void observePlayableList()
    {
        // The observer is bound to the view lifecycle, so without a view nothing is fetched. This
        // LiveData is not stored in observedData; the end of the view lifecycle ends the
        // observation.
        if ( getView() == null )
        {
            return;
        }

        contentRepository.playableRepository.fetchPlayableListData( systemName )
                         .observe( getViewLifecycleOwner(), new ModuleObserver( this, 0 ) );
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        ListSystemName name = systemName;
        if ( name != null )
        {
            // Top station and podcast lists are forced to NUMBERED_LIST whatever the argument
            // says, and the override is written back to displayType.
            DisplayType type = displayType;
            // top lists are always shown numbered
            if ( name == StaticStationListSystemName.STATIONS_TOP || name == StaticPodcastListSystemName.PODCASTS_TOP )
            {
                type = DisplayType.NUMBERED_LIST;
            }
            displayType = type;
            // For example, a null requested type falls back to name.getDefaultDisplayType(). With
            // a null systemName both fields stay as they were, so effectiveDisplayType is null on
            // first creation.
            effectiveDisplayType = type == null ? name.getDefaultDisplayType() : type;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager( getContext() );
        binding.quaternary.setLayoutManager( layoutManager );
        // Turning nested scrolling off leaves scrolling to the enclosing scroll container.
        binding.quaternary.setNestedScrollingEnabled( false );

        Context context = requireContext();
        adapter = new PlayableListAdapter( context, preferences, null, null, this, this, this, null, true );
        binding.quaternary.setItemAnimator( null );
        binding.quaternary.setAdapter( adapter );

        // After the view is recreated, the kept results are applied directly. Passing false for
        // hidingContent means a kept LOADING result would not bring back placeholders.
        if ( listData != null )
        {
            applyListData( listData, false );
            if ( headerData != null )
            {
                applyHeaderData( headerData );
            }
        }
    }

    @Override
    public final void playMedia( @NonNull MediaIdentifier mediaIdentifier )
    {
        // With no adapter, between onDestroyView and the next onViewCreated, the request is
        // dropped before the parent sees it.
        if ( adapter == null )
        {
            return;
        }

        super.playMedia( mediaIdentifier );

        // The chosen identifier is recorded on the adapter. The queue is then built from the
        // adapter's Playable items and named with getDefaultTitle, so a missing title becomes the
        // generic stations text.
        adapter.mediaIdentifier = mediaIdentifier;

        String title = getDefaultTitle();
        PlaybackQueueHelper.playPlayableFromList( getActivity(), adapter.getItemsOfType( Playable.class ), mediaIdentifier, title, this, playerListener );
    }

    @Override
    public void onStatusChanged( boolean visible )
    {
        applyStatus( visible );
        if ( adapter != null )
        {
            // For either value of visible, the player view model's queue is set to this list's
            // playables and mediaId to the raw title, which may be null.
            playerViewModel.queueItems = adapter.getItemsOfType( Playable.class );
            playerViewModel.mediaId = title;
        }
    }

    @Override
    public final void showAdLoading( boolean blocked )
    {
        LogTree log = Logger.TREE;
        log.tag( "t2" );
        log.debug( "onBlockedForAdUpdate [%s]", blocked );

        // The list is redrawn only when the flag actually changes. This method expects a live
        // adapter.
        if ( blocked != adapter.blockedForAd )
        {
            adapter.blockedForAd = blocked;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteAdded( Favoriteable favoriteable )
    {
        updateFavoriteState( favoriteable, true );
        // Each add or remove also records a module interaction, tagged with the same module that
        // getStateStore builds.
        AnalyticsTracker.trackModuleInteraction( getContext(), getStateStore() );
    }

    @Override
    public void onFavoriteRemoved( Favoriteable favoriteable )
    {
        updateFavoriteState( favoriteable, false );
        AnalyticsTracker.trackModuleInteraction( getContext(), getStateStore() );
    }

    public final void putPendingFavorite( Favoriteable item, boolean favorite )
    {
        pendingFavoriteChanges.put( item, favorite );
    }

    public final void removePendingFavorite( Favoriteable item )
    {
        pendingFavoriteChanges.remove( item );
    }

    @Override
    public final void resetPlayer()
    {
        if ( adapter != null )
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideContent()
    {
        super.hideContent();

        if ( this.listener != null )
        {
            this.listener.onTagSelected( moduleKey );
        }
    }

    public void applyHeaderData( @NonNull Resource<HeaderData> data )
    {
        if ( data.data != null )
        {
            headerData = data;
            updateTitle( data.data.getTitle() );
        }
    }

    public final void applyListData( @NonNull Resource<PagedList> data, boolean hidingContent )
    {
        // Placeholders appear only when the caller asks for LOADING to hide content. A LOADING
        // result is otherwise ignored, as is any status other than the three handled here.
        if ( hidingContent && data.status == FetchStatus.LOADING )
        {
            showLoadingState();
        }
        else if ( data.status == FetchStatus.UPDATED )
        {
            if ( data.data != null && !data.data.isEmpty() )
            {
                // With a listener set, the content is shown only if isTagSelected accepts
                // moduleKey. Otherwise the result is dropped and listData stays unchanged.
                if ( this.listener == null || this.listener.isTagSelected( moduleKey ) )
                {
                    showContent();

                    // prefer the first item's display type, then the requested one, then the effective one
                    UiListItem firstItem = (UiListItem) data.data.get( 0 );
                    // PagedList.get can return null for a placeholder slot, which is why the first
                    // item is null-checked.
                    DisplayType type = firstItem != null ? firstItem.getDisplayType() : null;

                    // For example, a first item without a type and a displayType of CAROUSEL gives
                    // a carousel. If all three sources are null, the list is laid out vertically.
                    type = ( type == null && displayType != null ) ? displayType : type;
                    type = ( type == null && effectiveDisplayType != null ) ? effectiveDisplayType : type;

                    setCarouselLayout( type == DisplayType.CAROUSEL );

                    // Only results that were actually shown are kept for replay in onViewCreated.
                    listData = data;
                    adapter.submitList( data.data );
                }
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

    public final void setCarouselLayout( boolean useCarousel )
    {
        // Does nothing before a layout manager exists. The casts assume the LinearLayoutManager
        // set in onViewCreated.
        if ( binding.quaternary.getLayoutManager() != null )
        {
            if ( useCarousel )
            {
                ( (LinearLayoutManager) binding.quaternary.getLayoutManager() ).setOrientation( LinearLayoutManager.HORIZONTAL );
            }
            else
            {
                ( (LinearLayoutManager) binding.quaternary.getLayoutManager() ).setOrientation( LinearLayoutManager.VERTICAL );
            }
        }
    }

    public final void hideFooter()
    {
        binding.tertiary.subtitle.setVisibility( View.GONE );
    }

    public final void updateFavoriteState( @NonNull Favoriteable favoritable, boolean isBeingFavorited )
    {
        final String interactionSource = screenName;
        Screen screen = Screen.screensByTrackingName.get( interactionSource );

        // The change is sent to contentRepository at once, and the usage it returns decides which
        // feedback is shown.
        Feature.Usage usage = contentRepository.setFavoriteValue( favoritable.getIdentifier(), isBeingFavorited, favoritable.isSubscribed() );
        // Feedback UI is shown only while the fragment is at least STARTED; the stored change
        // happens in either case.
        if ( getLifecycle().getCurrentState().isAtLeast( Lifecycle.State.STARTED ) )
        {
            FeedbackUtils.showFavoriteFeedback( usage, favoritable.getIdentifier(), getChildFragmentManager(), getContentView(), mainActivityListener );
        }
    }

    public String getDefaultTitle()
    {
        // A null or empty title falls back to the generic stations string, without changing the
        // stored title.
        return TextUtils.isEmpty( title ) ? getString( R.string.word_radio_stations ) : title;
    }

    public final void updateTitle( String data )
    {
        LogTree log = Logger.TREE;
        log.tag( "t2" );
        log.verbose( "updateTitle: Data: [%s], Current: [%s], Playable: [%s]", data, title, null );

        // Rules: with no title yet, data is used, or the updating text if data is empty. A title
        // equal to the updating text is replaced by data, or left alone when data is empty. Any
        // other title is kept and data is ignored. For example, title "Top" with data "News" stays
        // "Top".
        String titleNew = title;
        if ( TextUtils.isEmpty( title ) )
        {
            if ( TextUtils.isEmpty( data ) )
            {
                titleNew = getString( R.string.updating );
            }
            else
            {
                titleNew = data;
            }
        }
        else
        {
            if ( title.equals( getString( R.string.updating ) ) )
            {
                if ( TextUtils.isEmpty( data ) )
                {
                    return;
                }
                else
                {
                    titleNew = data;
                }
            }
        }

        title = titleNew;

        // The text view is set again even when the title did not change.
        binding.tertiary.titleView.setText( title );
    }

    @Override
    public final void onPause()
    {
        // Queued toggles go through onFavoriteAdded and onFavoriteRemoved, so each one is stored
        // and tracked. The map is cleared only after the loop, so a later pause does not apply
        // them a second time.
        if ( !pendingFavoriteChanges.isEmpty() )
        {
            for ( Map.Entry<Favoriteable, Boolean> entry : pendingFavoriteChanges.entrySet() )
            {
                if ( entry.getValue() )
                {
                    onFavoriteAdded( entry.getKey() );
                }
                else
                {
                    onFavoriteRemoved( entry.getKey() );
                }
            }
            pendingFavoriteChanges.clear();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        LogTree log = Logger.TREE;
        log.tag( "t2" );
        log.verbose( "onDestroyView called" );

        // The adapter is detached from the RecyclerView first. The observedData observers are
        // removed before super.onDestroyView, while the view lifecycle owner is still available.
        binding.quaternary.setAdapter( null );
        if ( observedData != null )
        {
            observedData.removeObservers( getViewLifecycleOwner() );
        }
        super.onDestroyView();
        // The null checks on adapter in playMedia, onStatusChanged and resetPlayer rely on
        // this reset.
        adapter = null;
    }
}
