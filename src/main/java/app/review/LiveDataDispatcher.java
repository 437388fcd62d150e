/*
 * Routes LiveData emissions to many screen classes through one Observer, whose integer kind picks
 * a branch inside onChanged. Each branch casts the stored target and the emitted value to the
 * types it expects and usually logs the emission. It then either passes the value to a handler
 * method on the target or does the UI work inline, such as building carousel module lists, syncing
 * play/pause or favorite buttons, or replacing list contents. The kind and target pair is fixed at
 * construction and is the only state held, so each call only reads and writes fields of the
 * target. Two branches detach the observers of their source LiveData after the first usable
 * emission, so their module lists are built once.
 */
package app.review;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.ads.oe0;

import bundles.BundleFactory;

import app.data.FetchStatus;
import app.data.PlayerAdState;
import app.data.Resource;

import app.database.SponsoredModuleBinding;

import app.di.Preconditions;


import text.StringFormatter;

import app.list.SwipeableListAdapter;

import logging.LogTree;
import logging.Logging;

import mediastate.PlaybackIdentifiers;

import androidx.paging.PagedList;

import screens.ScreenModel;


import app.tracking3.Screen;

import ui.binding.FullscreenPlayerBinding;

import ui.listeners.StateListener;
import app.ui.callbacks.PlayerControls;

import app.ui.fragments.AbstractFullscreenPlayerFragment;
import app.ui.fragments.BasePlayerFragment;
import app.ui.fragments.EpisodeListFragment2;
import app.ui.fragments.EpisodesOfFavoritesFragment;
import app.ui.fragments.FavoritesContainerFragment;
import app.ui.fragments.HighlightListFragment;
import app.ui.fragments.HighlightsFragment;
import app.ui.fragments.ModuleDefaultBinding;
import app.ui.fragments.LocalPodcastsFragment;
import app.ui.fragments.LocalStationsFragment;
import app.ui.fragments.LocationListFragment;
import app.ui.fragments.ModuleFragment;
import app.ui.fragments.ModuleSwitchMap;
import app.ui.fragments.PlayableFragment;
import app.ui.fragments.PlayableSongsFragment;
import app.ui.fragments.PodcastBaseFragment;
import app.ui.fragments.PodcastDiscoverFragment;
import app.ui.fragments.PodcastsOfFamilyFragment;
import app.ui.fragments.MyStationsFragment;
import app.ui.fragments.SongListFragment;
import app.ui.fragments.SponsoredModuleFragment;
import app.ui.fragments.StationDetailFragment;
import app.ui.fragments.StationDiscoverFragment;
import app.ui.fragments.StationFamilyFragment;
import app.ui.fragments.StationListFragment;
import app.ui.fragments.StationPlayerFragment;
import app.ui.fragments.StationListFragment2;
import app.ui.fragments.StationsOfFamilyFragment;

import app.ui.fragments2.ModuleListBuilder;
import app.ui.fragments2.PodcastDefaultFragmentFactory;
import app.ui.fragments2.PodcastsOfFamiliesFragmentFactory;
import app.ui.fragments2.StationDefaultShortListFactory;

import ui.state.LoadingState;

import app.ui2.PagedListFactory;

import iol.session.CollectionUtils;

import de.calteto.android.appbase.ui.fragment.EpisodesOfFavoritePodcastsFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodesOfPodcastFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastDefaultFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastDefaultShortListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastFavoritesFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastSimilarFullListFragment;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.DynamicPodcastListSystemName;
import de.calteto.android.domain.consts.DynamicStationListSystemName;
import de.calteto.android.domain.consts.FirebaseListSystemName;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.LoadingPlaceHolder;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.ReviewTriggerType;
import de.calteto.android.domain.models.Sponsorable;
import de.calteto.android.domain.models.firebase.Highlight;
import de.calteto.getpodcast.R;

import ranges.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Shared observer; {@code kind} selects which target and which observed value it handles.
 */
public final class LiveDataDispatcher implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 28 each have their own case, and every other
     * value reaches the default branch.
     */
    public final int kind;
    /**
     * The object every branch casts and acts on. The reference stays reachable for as long as this
     * observer is registered with a LiveData.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind. Nothing is checked here, so a kind that does
     * not fit the target only fails at the first onChanged call, with a ClassCastException.
     */
    public LiveDataDispatcher(Object target, int kind) {
        // Both fields are final, so one instance keeps the same branch for its whole life; a
        // different branch needs a new observer.
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind must match the class of target, since each case casts target and value to that case's
     * types and a mismatch throws ClassCastException. Any kind above 28, or a negative one, falls
     * into the default case and is treated as a MyStationsFragment.
     */
    @Override
    public final void onChanged(Object value) {
        // Every case ends in return or throw, so no case falls through into the next one.
        switch (this.kind) {
            case 0: {
                ReviewController reviewController = (ReviewController) this.target;
                PlaybackStateCompat playbackState = (PlaybackStateCompat) value;
                // The result of getClass() is discarded; the call only makes a null target throw
                // NullPointerException before any work is done.
                reviewController.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("e");
                logTree.debug("maybeRequestReviewAfterStreamStart called with: data = [%s]", playbackState);
                // State 3 is PlaybackStateCompat.STATE_PLAYING. A review is requested only when
                // playback is running and the configured trigger is STREAM_START. For example,
                // state 2 (paused) or any other trigger type does nothing, and a null state is
                // skipped before getState() is called.
                if (playbackState != null && playbackState.getState() == 3
                        && reviewController.settings.getUserReviewTriggerType() == ReviewTriggerType.STREAM_START) {
                    reviewController.maybeRequestReview();
                }
                return;
            }
            case 1: {
                HighlightsFragment fragment = (HighlightsFragment) this.target;
                Resource resource = (Resource) value;
                HighlightsFragment.Companion companion = HighlightsFragment.Companion;
                // Both checks throw at once when the fragment or the emitted resource is null, so
                // the branch below can dereference them freely.
                Preconditions.checkParameterNotNull(fragment, "this$0");
                Preconditions.checkParameterNotNull(resource, "listResource");
                // Only an UPDATED resource builds modules; LOADING, NOT_FOUND or any other status
                // is ignored, and the observer stays attached to wait for a later emission.
                if (resource.status == FetchStatus.UPDATED) {
                    Object data = resource.data;
                    // Past this check the data must be a non-null list of Highlight entries, or
                    // the cast below throws.
                    Preconditions.checkNotNull(data);
                    List list = (List) data;
                    Logging.tree.verbose("addModules called with %s", list);
                    int size = list.size();
                    ModuleListBuilder builder = fragment.createModuleAdapter();
                    // Null entries are skipped, but the module key still uses the list position i.
                    // For example, [A, null, B] produces keys for indexes 0 and 2, so keys stay
                    // tied to the original positions.
                    for (int i = 0; i < size; i++) {
                        Highlight highlight = (Highlight) list.get(i);
                        if (highlight != null) {
                            Bundle bundle = oe0.k("BUNDLE_KEY_MODULE_KEY", StringFormatter.join("highlight_", i));
                            // The lambda is only a factory handed to the builder. The limit
                            // resource is read and the HighlightListFragment with its carousel
                            // arguments is created each time the builder calls it, not while this
                            // loop runs. The lambda captures the current highlight, so each module
                            // gets its own name and system name.
                            builder.addFragmentModule(it -> {
                                int limit = fragment.getIntegerResource(R.integer.highlights_list_count);
                                HighlightListFragment listFragment = new HighlightListFragment();
                                Bundle arguments = new Bundle();
                                arguments.putParcelable("BUNDLE_KEY_SYSTEM_NAME", new FirebaseListSystemName(highlight.getSystemName()));
                                arguments.putInt("BUNDLE_KEY_DISPLAY_TYPE", DisplayType.CAROUSEL.ordinal());
                                arguments.putString("BUNDLE_KEY_HIGHLIGHT_NAME", highlight.getName());
                                arguments.putString("BUNDLE_KEY_TITLE", highlight.getName());
                                arguments.putInt("BUNDLE_KEY_LIMIT", limit);
                                listFragment.setArguments(arguments);
                                return listFragment;
                            }, bundle);
                        }
                    }
                    // Modules are added first and build() runs once after the loop, also when
                    // every entry was null and no module was added.
                    builder.build();
                    // After the first UPDATED list has been rendered, every observer tied to the
                    // view lifecycle owner is removed from the highlights LiveData, so later
                    // emissions do not rebuild the list. A null LiveData leaves the observers in
                    // place.
                    LiveData highlightsData = fragment.getHighlightsUpdates();
                    if (highlightsData != null) {
                        highlightsData.removeObservers(fragment.getViewLifecycleOwner());
                    }
                }
                return;
            }
            case 2: {
                ModuleFragment fragment = (ModuleFragment) this.target;
                Resource resource = (Resource) value;
                ModuleFragment.Companion companion = ModuleFragment.Companion;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                Preconditions.checkParameterNotNull(resource, "listResource");
                LogTree logTree = Logging.tree;
                logTree.debug("observe getRecommendations() -> [%s]", resource);
                // Only a loaded resource with non-null data builds anything; other statuses and
                // empty data only leave the debug log line.
                if (Preconditions.isLoaded(resource)) {
                    Object data = resource.data;
                    if (data != null) {
                        logTree.verbose("getRecommendations system names = [%s] ", data);
                        List list = (List) data;
                        Module module = fragment.module;
                        // throwUninitialized is expected to throw; the following throw null throws
                        // a NullPointerException if it ever returns, so module is never null past
                        // this point.
                        if (module == null) {
                            Preconditions.throwUninitialized("module");
                            throw null;
                        }
                        // The carousel limit starts as the podcast count. STATIONS_RECOMMENDATIONS
                        // switches to the station count, and any other module throws
                        // IllegalArgumentException before the builder is created, so an
                        // unsupported module adds no modules at all.
                        int limitResId = R.integer.number_of_podcasts_in_a_carousel;
                        switch (module) {
                            case STATIONS_RECOMMENDATIONS:
                                limitResId = R.integer.number_of_stations_in_a_carousel;
                                break;
                            case PODCAST_RECOMMENDATIONS:
                                break;
                            default: {
                                Module current = fragment.module;
                                if (current == null) {
                                    Preconditions.throwUninitialized("module");
                                    throw null;
                                }
                                throw new IllegalArgumentException("Incompatible module type " + current);
                            }
                        }
                        int limit = fragment.getIntegerResource(limitResId);
                        ModuleListBuilder builder = fragment.createModuleAdapter();
                        // Each recommended system name becomes one carousel module, in list order.
                        for (String systemName : (List<String>) list) {
                            // A name that StringUtils.matches pairs with the TRENDING_PODCASTS
                            // constant is skipped, so that list never appears among the
                            // recommendations.
                            if (StringUtils.matches(systemName, StaticPodcastListSystemName.TRENDING_PODCASTS.name())) {
                                continue;
                            }
                            // Screen and module are read again for each name, with the same
                            // uninitialized check each time, and the bundle is built from screen,
                            // module and the system name.
                            Screen screen = fragment.screen;
                            if (screen == null) {
                                Preconditions.throwUninitialized("screen");
                                throw null;
                            }
                            Module bundleModule = fragment.module;
                            if (bundleModule == null) {
                                Preconditions.throwUninitialized("module");
                                throw null;
                            }
                            Bundle bundle = BundleFactory.createModuleBundle(screen, bundleModule, systemName);
                            Module nameModule = fragment.module;
                            if (nameModule == null) {
                                Preconditions.throwUninitialized("module");
                                throw null;
                            }
                            // The same switch-map array chooses both the list-name class here and
                            // the fragment factory below. Entry 1 pairs
                            // DynamicStationListSystemName with StationDefaultShortListFactory,
                            // and entry 2 pairs DynamicPodcastListSystemName with
                            // PodcastDefaultFragmentFactory, so both switches must read the same
                            // entry for the bundle to fit its factory.
                            int[] switchMap = ModuleSwitchMap.$SwitchMap$de$radio$android$data$screen$Module;
                            ListSystemName listSystemName;
                            switch (switchMap[nameModule.ordinal()]) {
                                case 1:
                                    listSystemName = new DynamicStationListSystemName(systemName);
                                    break;
                                case 2:
                                    listSystemName = new DynamicPodcastListSystemName(systemName);
                                    break;
                                default: {
                                    Module current = fragment.module;
                                    if (current == null) {
                                        Preconditions.throwUninitialized("module");
                                        throw null;
                                    }
                                    throw new IllegalArgumentException("Incompatible module type " + current);
                                }
                            }
                            // The list arguments add the typed system name, the limit chosen above
                            // and the CAROUSEL display type to the bundle; the fourth argument is
                            // passed as null.
                            BundleFactory.putListArguments(bundle, listSystemName, limit, null, DisplayType.CAROUSEL);
                            Module factoryModule = fragment.module;
                            if (factoryModule == null) {
                                Preconditions.throwUninitialized("module");
                                throw null;
                            }
                            switch (switchMap[factoryModule.ordinal()]) {
                                case 1:
                                    // continue moves on to the next system name; only the default
                                    // case leaves the loop, by throwing.
                                    builder.addFragmentModule(StationDefaultShortListFactory.INSTANCE, bundle);
                                    continue;
                                case 2:
                                    builder.addFragmentModule(PodcastDefaultFragmentFactory.INSTANCE, bundle);
                                    continue;
                                default: {
                                    Module current = fragment.module;
                                    if (current == null) {
                                        Preconditions.throwUninitialized("module");
                                        throw null;
                                    }
                                    throw new IllegalArgumentException("Incompatible module type " + current);
                                }
                            }
                        }
                        // build() runs once after every name has been added, also when every name
                        // was skipped.
                        builder.build();
                    }
                }
                return;
            }
            case 3: {
                // The declared type is the parent class, but the cast needs the concrete subclass,
                // so any other EpisodeListFragment2 target throws ClassCastException here.
                EpisodeListFragment2 fragment = (EpisodesOfFavoritePodcastsFullListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = EpisodesOfFavoritePodcastsFullListFragment.FLAGS;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("EpisodesOfFavoritePodcastsFullListFragment");
                logTree.debug("observe getEpisodesOfFavoritePodcasts -> [%s]", resource);
                // All status handling is left to onResourceChanged; this branch only logs the
                // emission.
                fragment.onResourceChanged(resource);
                return;
            }
            case 4: {
                EpisodesOfFavoritesFragment fragment = (EpisodesOfFavoritesFragment) this.target;
                Resource resource = (Resource) value;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("u0");
                logTree.debug("observe getEpisodesOfFavoritePodcasts -> [%s]", resource);
                // A loaded resource shows the content, sets the title text and hands the paged
                // list to the adapter. NOT_FOUND hides the content, and any other status, such as
                // LOADING, leaves the view as it is.
                if (Preconditions.isLoaded(resource)) {
                    fragment.showContent();
                    ModuleDefaultBinding binding = fragment.binding;
                    // The binding must exist at this point; a null binding throws here instead of
                    // failing later inside the view update.
                    Preconditions.checkNotNull(binding);
                    ((AppCompatTextView) binding.tertiary.titleView).setText(fragment.title);
                    fragment.mAdapter.submitList((PagedList) resource.data);
                } else if (resource.status == FetchStatus.NOT_FOUND) {
                    fragment.hideContent();
                }
                return;
            }
            case 5: {
                // The same handling as the favorites episode branch, for the episodes of one
                // podcast: the cast needs that exact subclass, and onResourceChanged does the
                // work.
                EpisodeListFragment2 fragment = (EpisodesOfPodcastFullListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = EpisodesOfPodcastFullListFragment.FLAGS;
                fragment.getClass();
                Object[] args = {resource};
                Logging.tree.debug("observe getEpisodesForPodcasts -> [%s]", args);
                fragment.onResourceChanged(resource);
                return;
            }
            case 6: {
                AbstractFullscreenPlayerFragment fragment = (StationPlayerFragment) this.target;
                Resource resource = (Resource) value;
                int flags = StationPlayerFragment.INIT_MARKER;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                Preconditions.checkParameterNotNull(resource, "playableResource");
                Object data = resource.data;
                // The favorite button is only updated when the emitted playable has the same media
                // identifier as the media currently shown. A result for other media, missing data
                // or no current media is ignored, so a late emission cannot change the button for
                // a different station.
                if (data != null && fragment.currentMedia != null) {
                    Playable playable = (Playable) data;
                    if (Preconditions.areEqual(playable.getMediaIdentifier(),
                            Preconditions.toMediaIdentifier(fragment.currentMedia))) {
                        FullscreenPlayerBinding binding = fragment.getBinding();
                        Preconditions.checkNotNull(binding);
                        ((FavoriteButton) binding.favoriteButton).setFavoriteState(playable.isFavorite(), false, true);
                    }
                }
                return;
            }
            case 7: {
                LocationListFragment fragment = (LocationListFragment) this.target;
                Resource resource = (Resource) value;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                // A null resource is ignored. The log line shows the status and the item count, or
                // null when the resource carries no paged list.
                if (resource != null) {
                    LogTree logTree = Logging.tree;
                    Object[] args = new Object[2];
                    args[0] = resource.status;
                    PagedList items = (PagedList) resource.data;
                    args[1] = items != null ? Integer.valueOf(items.size()) : null;
                    logTree.debug("observe doLoadLocalList -> [%s]{%s}", args);
                    fragment.handleDetailResource(resource);
                }
                return;
            }
            case 8: {
                LocalStationsFragment fragment = (LocalStationsFragment) this.target;
                Resource resource = (Resource) value;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("u1");
                logTree.debug("observe getLocalStationsList -> [%s]", resource);
                // The second argument to applyListData is the flag that the short podcast list
                // branch computes as moreButtonEnabled; the local stations list always passes
                // true.
                fragment.applyListData(resource, true);
                return;
            }
            case 9: {
                PlayerControls controls = (PlayableFragment) this.target;
                PlayerAdState adState = (PlayerAdState) value;
                int flags = PlayableFragment.SCREEN_ID;
                controls.getClass();
                // A null ad state is ignored. Only LOADED or STARTED shows the ad-loading
                // indicator; any other state, for example a finished or failed ad, hides it.
                if (adState != null) {
                    controls.showAdLoading(adState == PlayerAdState.LOADED || adState == PlayerAdState.STARTED);
                }
                return;
            }
            case 10: {
                PlayerControls controls = (BasePlayerFragment) this.target;
                PlayerAdState adState = (PlayerAdState) value;
                int flags = BasePlayerFragment.FLAGS;
                controls.getClass();
                // The same ad-loading rule as the branch above, applied to a BasePlayerFragment
                // target.
                if (adState != null) {
                    controls.showAdLoading(adState == PlayerAdState.LOADED || adState == PlayerAdState.STARTED);
                }
                return;
            }
            case 11: {
                PodcastDefaultFullListFragment fragment = (PodcastDefaultFullListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = PodcastDefaultFullListFragment.VERSION;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("PodcastDefaultFullListFragment");
                logTree.debug("observe getPodcastFullList -> [%s]", resource);
                // All list and status handling is left to handleDetailResource; this branch only
                // logs the emission.
                fragment.handleDetailResource(resource);
                return;
            }
            case 12: {
                PodcastDefaultShortListFragment fragment = (PodcastDefaultShortListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = PodcastDefaultShortListFragment.VERSION;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("PodcastDefaultShortListFragment");
                logTree.debug("onChanged getShortPodcastsList for systemName [%s] -> [%s]", fragment.systemName, resource);
                // Only the last-listened list disables the extra flag passed to applyListData,
                // compared by reference with the enum constant; every other system name passes
                // true.
                boolean moreButtonEnabled = fragment.systemName != StaticPodcastListSystemName.LAST_LISTENED_PODCASTS;
                fragment.applyListData(resource, moreButtonEnabled);
                return;
            }
            case 13: {
                PodcastBaseFragment fragment = (PodcastBaseFragment) this.target;
                PlaybackStateCompat playbackState = (PlaybackStateCompat) value;
                int flags = PodcastBaseFragment.DEFAULT_STATE;
                fragment.getClass();
                // The media identifier of the playback state is matched against the episodes this
                // fragment shows.
                MediaIdentifier identifier = PlaybackIdentifiers.getMediaIdentifier(playbackState);
                boolean knownEpisode = false;
                // A null identifier, or a null or empty episode list, leaves knownEpisode false,
                // so the button is set to paused.
                if (identifier != null && !CollectionUtils.isNullOrEmpty(fragment.episodes)) {
                    Iterator iterator = fragment.episodes.iterator();
                    while (iterator.hasNext()) {
                        // The search stops at the first episode whose media identifier equals the
                        // playing one; later duplicates do not matter.
                        if (identifier.equals(((Episode) iterator.next()).getMediaIdentifier())) {
                            knownEpisode = true;
                            break;
                        }
                    }
                }
                LogTree logTree = Logging.tree;
                logTree.tag("w2");
                logTree.debug("onPlaybackStateUpdate with: state = [%s], knownEpisode = [%s], id = [%s]",
                        playbackState.getState(), knownEpisode, identifier);
                // For a known episode, the button gets the identifier and this fragment as
                // listener before the state is forwarded, so it already holds them when it reacts
                // to the state. For example, another podcast playing leaves the button paused.
                if (knownEpisode) {
                    PlayPauseButton button = fragment.getPlayPauseButton();
                    button.mediaIdentifier = identifier;
                    button.playPauseListener = fragment;
                    fragment.getPlayPauseButton().onPlaybackStateChanged(playbackState.getState());
                } else {
                    fragment.getPlayPauseButton().setPaused();
                }
                return;
            }
            case 14: {
                PodcastDiscoverFragment fragment = (PodcastDiscoverFragment) this.target;
                ScreenModel screenModel = (ScreenModel) value;
                int flags = PodcastDiscoverFragment.DEFAULT_STATE;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("y2");
                logTree.debug("observe getDiscoverPodcastsScreenState -> [%s]", screenModel);
                // Only the first non-null model is applied, and only while the view exists. The
                // observers of the discover screen-state LiveData are removed first, and then
                // screenModel is set, so later emissions are ignored even if one is still
                // delivered.
                if (screenModel != null && fragment.screenModel == null && fragment.getView() != null) {
                    fragment.mScreenStateViewModel.playerService.getDiscoverPodcastScreenState()
                            .removeObservers(fragment.getViewLifecycleOwner());
                    fragment.screenModel = screenModel;
                    fragment.setModules2((List) screenModel.getModules());
                }
                return;
            }
            case 15: {
                PodcastFavoritesFullListFragment fragment = (PodcastFavoritesFullListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = PodcastFavoritesFullListFragment.VERSION;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("PodcastFavoritesFullListFragment");
                logTree.debug("observe getAllPodcastFavorites -> [%s]", resource);
                // Load-state handling is left to handleLoadState on the favorites list; this
                // branch only logs the emission.
                fragment.handleLoadState(resource);
                return;
            }
            case 16: {
                LocalPodcastsFragment fragment = (LocalPodcastsFragment) this.target;
                Resource resource = (Resource) value;
                int flags = LocalPodcastsFragment.LOG_TAG_ID;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("c3");
                logTree.debug("observe getPodcastsOfLocalStations -> [%s]", resource);
                // Local podcasts pass true as the flag that the short podcast list branch computes
                // as moreButtonEnabled.
                fragment.applyListData(resource, true);
                return;
            }
            case 17: {
                PodcastSimilarFullListFragment fragment = (PodcastSimilarFullListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = PodcastSimilarFullListFragment.VERSION;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("PodcastSimilarFullListFragment");
                logTree.debug("observe getSimilarPodcastsFullList -> [%s]", resource);
                // Similar podcasts are handled entirely by handleDetailResource; this branch only
                // logs the emission.
                fragment.handleDetailResource(resource);
                return;
            }
            case 18: {
                PodcastsOfFamilyFragment fragment = (PodcastsOfFamilyFragment) this.target;
                Resource resource = (Resource) value;
                int flags = PodcastsOfFamilyFragment.DEFAULT_VALUE;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("i3");
                logTree.debug("observe getShortPodcastsOfFamiliesList -> [%s]", resource);
                // Podcasts of a station family pass false for the same list flag.
                fragment.applyListData(resource, false);
                return;
            }
            case 19: {
                FavoritesContainerFragment fragment = (FavoritesContainerFragment) this.target;
                Resource resource = (Resource) value;
                FavoritesContainerFragment.Companion companion = FavoritesContainerFragment.Companion;
                // Both checks throw at once on a null fragment or a null resource.
                Preconditions.checkParameterNotNull(fragment, "this$0");
                Preconditions.checkParameterNotNull(resource, "listResource");
                // Every status except LOADING rebuilds the module list. Null data is treated as an
                // empty list, so an error or empty result still calls build() with no modules.
                if (resource.status != FetchStatus.LOADING) {
                    Iterable data = (PagedList) resource.data;
                    if (data == null) {
                        List emptyList = Collections.emptyList();
                        Preconditions.checkExpressionNotNull(emptyList, "emptyList(...)");
                        data = emptyList;
                    }
                    LogTree logTree = Logging.tree;
                    logTree.tag("PodcastsOfFavoritesContainerFragment");
                    logTree.debug("addModules called with: data = %s", data);
                    ModuleListBuilder builder = fragment.createModuleAdapter();
                    // The builder takes this fragment as its data provider and has its disjoint
                    // check switched on before any module is added.
                    builder.dataProvider = fragment;
                    builder.disjointCheckEnabled = true;
                    // Collects the family lists that already have a module. contains() relies on
                    // List.equals, so two playables with equal family lists yield one module. For
                    // example, [a, b] twice gives one module, while [a] and [a, b] give two.
                    ArrayList dataTags = new ArrayList<>();
                    for (Playable playable : (Iterable<Playable>) data) {
                        List<String> families = playable.getFamilies();
                        Collection collection = families;
                        // Playables with null or empty families are skipped, since there is
                        // nothing to list podcasts for.
                        if (collection != null && !collection.isEmpty() && !dataTags.contains(families)) {
                            dataTags.add(families);
                            String id = playable.getId();
                            String title = playable.getTitle();
                            PlayableIdentifier identifier = playable.getIdentifier();
                            // Each module bundle is keyed by the playable id under the PODCAST_MY
                            // screen, gets the podcast carousel limit, a title formatted from the
                            // podcasts_by string and the playable title, the playable identifier
                            // and the family list as a String array.
                            Bundle bundle = BundleFactory.createModuleBundle(Screen.PODCAST_MY,
                                    Module.PODCASTS_OF_FAVORITE_STATIONS, id);
                            bundle.putInt("BUNDLE_KEY_LIMIT",
                                    fragment.getIntegerResource(R.integer.number_of_podcasts_in_a_carousel));
                            bundle.putString("BUNDLE_KEY_TITLE", fragment.getString(R.string.podcasts_by, title));
                            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier);
                            bundle.putStringArray("BUNDLE_KEY_PLAYABLE_FAMILIES",
                                    (String[]) collection.toArray(new String[0]));
                            builder.addFragmentModule(PodcastsOfFamiliesFragmentFactory.INSTANCE, bundle);
                        }
                    }
                    // The exit log lists every family group that got a module, so it can be
                    // checked against the modules the builder creates.
                    LogTree exitLogTree = Logging.tree;
                    exitLogTree.tag("PodcastsOfFavoritesContainerFragment");
                    exitLogTree.debug("Exiting addModules() with: %s", dataTags);
                    builder.build();
                }
                return;
            }
            case 20: {
                PlayableSongsFragment fragment = (PlayableSongsFragment) this.target;
                Resource resource = (Resource) value;
                int flags = PlayableSongsFragment.DEFAULT_LAYOUT;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("p3");
                logTree.debug("observe getSongListFull -> [%s]", resource);
                // A null resource shows the placeholder container (setVisibility(0) is
                // View.VISIBLE), but only while the fragment still has a view.
                if (resource == null) {
                    if (fragment.getView() != null) {
                        ((FrameLayout) fragment.binding.placeholderContainer).setVisibility(0);
                    }
                } else {
                    FetchStatus status = resource.status;
                    // Statuses that Preconditions.sameAs treats as matching null are skipped
                    // without any change.
                    if (!Preconditions.sameAs(status, null)) {
                        if (Preconditions.isLoaded(resource)) {
                            List data = (List) resource.data;
                            // New data replaces the song list when the current list is empty or
                            // the new one is not. An empty result never clears a filled list. For
                            // example, five shown songs followed by an empty emission keep the
                            // five, while an empty list followed by three songs shows the three.
                            if (data != null && (CollectionUtils.isNullOrEmpty(fragment.songs) || !CollectionUtils.isNullOrEmpty(data))) {
                                fragment.songs = data;
                                String title = fragment.getString(R.string.song_list_title);
                                List songs = fragment.songs;
                                logTree.tag("p3");
                                logTree.debug("renderItems() called with: listTitle = [%s], items = [%s]", title, songs);
                                fragment.setToolbarTitle(title);
                                SwipeableListAdapter adapter = fragment.adapter;
                                // The adapter's item list is cleared and refilled in place, and
                                // notifyDataSetChanged() makes the list redraw from it.
                                ArrayList items = adapter.items;
                                items.clear();
                                items.addAll(songs);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (status == FetchStatus.NOT_FOUND && fragment.getView() != null) {
                            ((FrameLayout) fragment.binding.placeholderContainer).setVisibility(0);
                        }
                    }
                }
                return;
            }
            case 21: {
                SongListFragment fragment = (SongListFragment) this.target;
                Resource resource = (Resource) value;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("q3");
                logTree.debug("observe getSongList -> [%s]", resource);
                // While loading, the view is made visible, the listener, if any, gets LOADING for
                // Module.SONGS, and the list shows placeholders. Nothing happens if the fragment
                // has no view.
                if (resource.status == FetchStatus.LOADING) {
                    if (fragment.getView() != null) {
                        fragment.getView().setVisibility(0);
                        LoadingState loadingState = LoadingState.LOADING;
                        StateListener listener = fragment.listener;
                        if (listener != null) {
                            listener.updateState(Module.SONGS, loadingState);
                        }
                        String title = fragment.title;
                        int count = fragment.getResources().getInteger(R.integer.number_of_songs_in_short_list);
                        DisplayType type = DisplayType.LIST;
                        HashMap registry = PagedListFactory.cache;
                        // The placeholders use the loading form of the LIST display type. Their
                        // count comes from the short song list integer resource, so a value of 5
                        // renders five LoadingPlaceHolder rows under the title.
                        DisplayType loadingType = DisplayType.loadingEquivalent(type);
                        // Placeholders shown while the song list loads
                        ArrayList placeholders = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            placeholders.add(new LoadingPlaceHolder(loadingType));
                        }
                        fragment.renderItems(title, placeholders);
                    }
                } else {
                    if (Preconditions.isLoaded(resource)) {
                        Object data = resource.data;
                        if (data != null) {
                            List list = (List) data;
                            // Same rule as the full song list: an empty result never replaces
                            // songs that are already shown, and this return skips the hideView()
                            // call below.
                            if (!CollectionUtils.isNullOrEmpty(fragment.songs) && CollectionUtils.isNullOrEmpty(list)) {
                                return;
                            }
                            fragment.songs = list;
                            fragment.renderItems(fragment.getString(R.string.song_list_title), list);
                            return;
                        }
                    }
                    // Reached for any status other than LOADING that is not loaded, or that is
                    // loaded with null data, so errors and NOT_FOUND hide the whole view.
                    fragment.hideView();
                }
                return;
            }
            case 22: {
                SponsoredModuleFragment fragment = (SponsoredModuleFragment) this.target;
                PlaybackStateCompat update = (PlaybackStateCompat) value;
                SponsoredModuleFragment.Companion companion = SponsoredModuleFragment.Companion;
                Preconditions.checkParameterNotNull(fragment, "this$0");
                // Both checks throw at once on a null fragment or a null playback update.
                Preconditions.checkParameterNotNull(update, "update");
                MediaIdentifier identifier = PlaybackIdentifiers.getMediaIdentifier(update);
                Sponsorable sponsorable = fragment.sponsorable;
                // Only a sponsorable that is playable syncs its button; otherwise the button is
                // left untouched.
                if (sponsorable != null && sponsorable.isPlayable()) {
                    if (identifier != null) {
                        Identifiable sponsor = fragment.sponsorable;
                        Preconditions.checkNotNull(sponsor);
                        // The sponsor id is compared with the slug of the playing media. On a
                        // match the button follows the playback state; any other media or a null
                        // identifier sets it to paused.
                        if (Preconditions.areEqual(sponsor.getId(), identifier.getSlug())) {
                            SponsoredModuleBinding binding = fragment.binding;
                            Preconditions.checkNotNull(binding);
                            ((PlayPauseButton) binding.playButton).onPlaybackStateChanged(update.getState());
                            return;
                        }
                    }
                    SponsoredModuleBinding binding = fragment.binding;
                    Preconditions.checkNotNull(binding);
                    ((PlayPauseButton) binding.playButton).setPaused();
                }
                return;
            }
            case 23: {
                StationListFragment fragment = (StationListFragment) this.target;
                Resource resource = (Resource) value;
                int flags = StationListFragment.DEFAULT_STATE;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("x3");
                logTree.verbose("playableListResource [%s]", resource.status);
                // The status is logged at verbose level, and all handling is left to
                // handleDetailResource.
                fragment.handleDetailResource(resource);
                return;
            }
            case 24: {
                StationListFragment2 fragment = (StationListFragment2) this.target;
                Resource resource = (Resource) value;
                int flags = StationListFragment2.INITIAL_INDEX;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("y3");
                logTree.debug("onChanged getShortStationsList for systemName [%s] -> [%s]", fragment.systemName, resource);
                // The short station list passes true as the list flag and logs the system name it
                // was loaded for.
                fragment.applyListData(resource, true);
                return;
            }
            case 25: {
                StationDetailFragment fragment = (StationDetailFragment) this.target;
                PlaybackStateCompat playbackState = (PlaybackStateCompat) value;
                int flags = StationDetailFragment.REQUEST_ID;
                // The playback state is passed on unchanged; no null check or filtering happens in
                // this branch.
                fragment.updatePlaybackState(playbackState);
                return;
            }
            case 26: {
                StationDiscoverFragment fragment = (StationDiscoverFragment) this.target;
                ScreenModel screenModel = (ScreenModel) value;
                if (screenModel != null) {
                    // Only the first non-null model is rendered, because moduleProvider is set here.
                    // Observers are not removed, so later emissions still arrive and are ignored.
                    // A model that arrives with no view is dropped, and a later one can still be
                    // used.
                    if (fragment.moduleProvider == null && fragment.getView() != null) {
                        fragment.moduleProvider = screenModel;
                        fragment.setModules2((List) screenModel.getModules());
                    }
                } else {
                    // A null model changes nothing in this branch.
                    int flags = StationDiscoverFragment.DEFAULT_INDEX;
                    fragment.getClass();
                }
                return;
            }
            case 27: {
                StationFamilyFragment fragment = (StationFamilyFragment) this.target;
                Resource resource = (Resource) value;
                int flags = StationFamilyFragment.INITIAL_VALUE;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("f4");
                logTree.debug("observe getStationFamilyFullList -> [%s]", resource);
                // Station family lists are handled entirely by handleDetailResource; this branch
                // only logs the emission.
                fragment.handleDetailResource(resource);
                return;
            }
            case 28: {
                StationsOfFamilyFragment fragment = (StationsOfFamilyFragment) this.target;
                Resource resource = (Resource) value;
                int flags = StationsOfFamilyFragment.DEFAULT_VALUE;
                fragment.getClass();
                LogTree logTree = Logging.tree;
                logTree.tag("g4");
                logTree.debug("observe getShortStationFamilyList -> [%s]", resource);
                // Stations of a family pass false as the list flag, like the podcasts of a family
                // branch.
                fragment.applyListData(resource, false);
                return;
            }
            default: {
                // Reached by every kind not listed above, including negative values, so the target
                // must be a MyStationsFragment.
                MyStationsFragment fragment = (MyStationsFragment) this.target;
                ScreenModel screenModel = (ScreenModel) value;
                int flags = MyStationsFragment.SCREEN_ID;
                // Unlike the two discover branches, there is no first-model guard: each non-null
                // model replaces screenModel and shows its modules again while a view exists. A
                // null model changes nothing.
                if (screenModel != null) {
                    if (fragment.getView() != null) {
                        fragment.screenModel = screenModel;
                        fragment.showModules((List) screenModel.getModules());
                    }
                } else {
                    fragment.getClass();
                }
                return;
            }
        }
    }
}
