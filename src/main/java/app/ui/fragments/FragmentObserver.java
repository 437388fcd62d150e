/*
 * One LiveData observer class shared by many screens and a playback service. The kind given to the
 * constructor decides which type the stored target and the emitted value are cast to, and which
 * handler runs. Kinds 1 to 11 each belong to one owner type, and any kind outside 0 to 11 goes to
 * the playback service. Pairing a kind with the wrong target or LiveData fails with
 * ClassCastException on the first emission. Some branches forward the value straight to a method
 * of the owner; others first check the view, the fetch result or the playback state and drop the
 * value when the check fails.
 */
package app.ui.fragments;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.elliecoding.carouselview.CarouselView;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.android.exoplayer2.Player;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ads.ImaAdHandler;
import app.data.FetchStatus;
import app.data.Resource;
import app.di.Preconditions;
import app.dispatch.ContentBinding;
import app.playback.session.PlaybackMediaService;
import app.prime.PrimeState;
import search.SearchFragment;
import app.search.SearchResultFragment2;
import app.tags.TagListFragment;
import app.teaser.carousel.AdFreeStationsFragment;
import app.teaser.carousel.TeaserCarouselFragment;
import app.tracking.events.AnalyticsTracker;
import app.ui.fragments2.FullScreenPlayerController;
import de.calteto.android.appbase.ui.fragment.settings.AlarmSelectStationFragment;
import de.calteto.android.appbase.ui.fragment.settings.SleeptimerFragment;
import de.calteto.android.appbase.ui.fragment.tag.PlayableByTagsFullListFragment;
import de.calteto.android.appbase.ui.fragment.tag.TagFullListFragment;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.InterruptReason;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.player.playback.ExoPlayerWrapper;
import de.calteto.android.player.playback.PlaybackSessionCallback;
import androidx.paging.PagedList;
import logging.Logger2;
import logging.Logging;
import media.IdNamePair;
import panel.PanelState;
import mediastate.PlaybackIdentifiers;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;

// Shared LiveData observer; kind selects which owner type and handler apply.
public final class FragmentObserver implements Observer {
    /**
     * Selector read by the switch in onChanged on every emission.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ObservedListFragment observedListFragment = (ObservedListFragment) this.target;
                IdNamePair idNamePair = (IdNamePair) obj;
                int i = ObservedListFragment.DEFAULT_CODE;
                if (observedListFragment.adapter != null) {
                    DisplayType displayType = observedListFragment.displayType;
                    if (displayType == DisplayType.LIST || displayType == DisplayType.NUMBERED_LIST) {
                        MediaIdentifier mediaIdentifier = (MediaIdentifier) idNamePair.id;
                        String str = (String) idNamePair.name;
                        break;
                    }
                }
                break;
            case 1:
                // The similar stations list here and the alarm station list in kind 5 both hand
                // the whole Resource, whatever its status, to the shared BaseDetailFragment
                // handler.
                BaseDetailFragment baseDetailFragment = (SimilarStationsFragment) this.target;
                Resource resource = (Resource) obj;
                int i2 = SimilarStationsFragment.DEFAULT_CODE_SIMILAR;
                Logging.logger.log("observe getSimilarStationsFullList -> [%s]", resource);
                baseDetailFragment.handleDetailResource(resource);
                break;
            case 2:
                SimilarStationsFragment2 similarStationsFragment2 = (SimilarStationsFragment2) this.target;
                Resource resource2 = (Resource) obj;
                int i3 = SimilarStationsFragment2.DEFAULT_CODE;
                Logger2 logger2 = Logging.logger;
                logger2.setTag("q4");
                logger2.log("observe getSimilarStationsList -> [%s]", resource2);
                // The list fragment gets a true second argument on every update that arrives
                // through this observer.
                similarStationsFragment2.applyListData(resource2, true);
                break;
            case 3:
                SearchResultFragment2 searchResultFragment2 = (SearchResultFragment2) this.target;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                // Playback updates pass straight to the search result adapter, which is read
                // without a null check, so it must exist when an update arrives.
                searchResultFragment2.adapter.setPlaybackState(playbackStateCompat);
                break;
            case 4:
                SearchFragment searchFragment = (SearchFragment) this.target;
                List list = (List) obj;
                int i4 = SearchFragment.DEFAULT_FLAG;
                Logger2 logger22 = Logging.logger;
                logger22.setTag("t");
                logger22.debug("onChanged called with: searchTerms = [%s]", list);
                // Search terms that arrive while the fragment has no view or is hidden are
                // dropped, not stored for later.
                if (searchFragment.getView() != null && !searchFragment.isHidden()) {
                    searchFragment.updateSearchTerms(list);
                    break;
                }
                break;
            case 5:
                BaseDetailFragment baseDetailFragment2 = (AlarmSelectStationFragment) this.target;
                Resource resource3 = (Resource) obj;
                int i5 = AlarmSelectStationFragment.DEFAULT_INT;
                Logger2 logger23 = Logging.logger;
                logger23.setTag("AlarmSelectStationFragment");
                logger23.log("observe getStationFullList -> [%s]", resource3);
                baseDetailFragment2.handleDetailResource(resource3);
                break;
            case 6:
                SleeptimerFragment sleeptimerFragment = (SleeptimerFragment) this.target;
                // The value is the remaining time in milliseconds and is unboxed here, so a null
                // emission throws.
                long longValue = ((Long) obj).longValue();
                int i6 = SleeptimerFragment.DEFAULT_INT;
                // A tick that arrives while the fragment has no view changes nothing, not even the
                // stored minutes and seconds.
                if (sleeptimerFragment.getView() != null) {
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // Minutes are not capped at 60, and seconds are the remainder of whole
                    // seconds. For example, 125000 ms gives 2 and 5 (2:05), and 3700000 ms gives
                    // 61 and 40.
                    sleeptimerFragment.currentMinutes = (int) timeUnit.toMinutes(longValue);
                    int seconds = (int) timeUnit.toSeconds(longValue) % 60;
                    sleeptimerFragment.currentSeconds = seconds;
                    sleeptimerFragment.updateTime(sleeptimerFragment.currentMinutes, seconds, false);
                    // The last tick, under one second, reads 0:00 too; only the timer's end (or a stop)
                    // switches it off here, so its countdown runs out and SleepTimer.onFinish stops playback.
                    if (longValue <= 0) {
                        sleeptimerFragment.setSleepTimerEnabled(false, true);
                        break;
                    }
                }
                break;
            case 7:
                BaseDetailFragment baseDetailFragment3 = (PlayableByTagsFullListFragment) this.target;
                Resource resource4 = (Resource) obj;
                int i7 = PlayableByTagsFullListFragment.INITIAL_ARG;
                Logging.logger.log("observe getListByTag -> [%s]", resource4);
                Preconditions.checkNotNull(resource4);
                baseDetailFragment3.handleDetailResource(resource4);
                break;
            case 8:
                TagFullListFragment tagFullListFragment = (TagFullListFragment) this.target;
                Resource resource5 = (Resource) obj;
                Logger2 logger24 = Logging.logger;
                logger24.setTag("TagFullListFragment");
                logger24.log("observe getTagFullList -> [%s]", resource5);
                // Only a successful result reaches the adapter. Its data is taken as a PagedList
                // and submitted, and the toolbar title is set again from the stored title. Any
                // other state leaves the list as it is.
                if (Preconditions.isSuccess(resource5)) {
                    PagedList itemList = (PagedList) resource5.data;
                    tagFullListFragment.adapter.submitList(itemList);
                    tagFullListFragment.setToolbarTitle(tagFullListFragment.title);
                    break;
                }
                break;
            case 9:
                TagListFragment tagListFragment = (TagListFragment) this.target;
                Resource resource6 = (Resource) obj;
                int i9 = TagListFragment.DEFAULT_LIMIT;
                Logger2 logger25 = Logging.logger;
                logger25.setTag("e");
                logger25.log("observe getTags for mTagType [%s] -> [%s]", tagListFragment.tagType, resource6);
                // A successful non-empty list is stored in tags and shown, and a successful empty
                // list hides the module. Null data throws at requireNonNull.
                if (Preconditions.isSuccess(resource6)) {
                    List list2 = (List) resource6.data;
                    Objects.requireNonNull(list2);
                    List list3 = (List) list2;
                    if (!list3.isEmpty()) {
                        tagListFragment.tags = list3;
                        tagListFragment.showTags(list3);
                        break;
                    } else {
                        tagListFragment.hideModule();
                        break;
                    }
                } else {
                    // For any other status the module is hidden unless Preconditions.isUnchanged
                    // accepts that status together with the tags kept from the last success. In
                    // that case nothing changes.
                    List list4 = tagListFragment.tags;
                    FetchStatus fetchStatus = resource6.status;
                    if (!Preconditions.isUnchanged(fetchStatus, list4)) {
                        tagListFragment.hideModule();
                        break;
                    }
                }
                break;
            case 10:
                // Any prime state change triggers the carousel view's b() call once, whatever its
                // value, and the value itself is only logged. The binding is first passed through
                // Preconditions.checkNotNull.
                TeaserCarouselFragment adFreeStationsFragment = (AdFreeStationsFragment) this.target;
                PrimeState primeState = (PrimeState) obj;
                Logging.logger.log("Prime State changed to {%s}", primeState);
                ContentBinding contentBinding = adFreeStationsFragment.getBinding();
                Preconditions.checkNotNull(contentBinding);
                ((CarouselView) contentBinding.contentView).b();
                break;
            case 11:
                FullScreenPlayerController fullScreenPlayerController = (FullScreenPlayerController) this.target;
                PlaybackStateCompat playbackStateCompat2 = (PlaybackStateCompat) obj;
                int i10 = FullScreenPlayerController.START_POSITION;
                Logger2 logger26 = Logging.logger;
                logger26.debug("getPlaybackUpdates with {%s}", playbackStateCompat2);
                // A null state or an inactive controller ends the branch before the panel is
                // touched.
                if (playbackStateCompat2 == null || !fullScreenPlayerController.active) {
                    return;
                }
                SlidingUpPanelLayout slidingUpPanelLayout = fullScreenPlayerController.slidingPanel;
                // Touch is enabled on every non-null update for an active controller, even when no
                // media identifier can be read.
                slidingUpPanelLayout.setTouchEnabled(true);
                MediaIdentifier identify = PlaybackIdentifiers.getMediaIdentifier(playbackStateCompat2);
                if (identify != null) {
                    // Page 0 shows stations, page 1 everything else
                    int desired = identify.getType() == MediaType.STATION ? 0 : 1;
                    ViewPager2 viewPager2 = fullScreenPlayerController.viewPager;
                    int currentItem = viewPager2.getCurrentItem();
                    logger26.setTag("b");
                    logger26.log("setFullScreenToType with: playbackState = [%s], current = [%s], desired = [%s]", playbackStateCompat2, Integer.valueOf(currentItem), Integer.valueOf(desired));
                    // The pager moves only when the page differs. For example, a station playing
                    // while page 1 shows moves the pager to 0 and runs setActiveScreen(0).
                    // onScreenFullyVisible follows only if the sliding panel is already expanded.
                    if (currentItem != desired) {
                        viewPager2.setCurrentItem(desired);
                        fullScreenPlayerController.setActiveScreen(desired);
                        if (slidingUpPanelLayout.getPanelState() == PanelState.EXPANDED) {
                            fullScreenPlayerController.onScreenFullyVisible();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                PlaybackMediaService playbackMediaService = (PlaybackMediaService) this.target;
                PrimeState primeState2 = (PrimeState) obj;
                int i11 = PlaybackMediaService.CLINIT_MARKER;
                // Only the YES state acts; it cuts a running ad with the PURCHASE interrupt
                // reason.
                if (primeState2 == PrimeState.YES) {
                    PlaybackSessionCallback playbackSessionCallback = playbackMediaService.mediaSessionCallback;
                    Preconditions.checkNotNull(playbackSessionCallback);
                    InterruptReason interruptReason = InterruptReason.PURCHASE;
                    ExoPlayerWrapper exoPlayerWrapper = playbackSessionCallback.playbackEngine.localPlayer;
                    Player player = exoPlayerWrapper.player;
                    int playbackState = player.getPlaybackState();
                    boolean isPlaying;
                    // ExoPlayer state 3 is STATE_READY and 2 is STATE_BUFFERING. The player counts
                    // as playing only in one of these with playWhenReady set, so an idle, ended or
                    // paused player leaves the ad alone.
                    if ((playbackState == 3 || playbackState == 2) && player.getPlayWhenReady()) {
                        isPlaying = true;
                    } else {
                        isPlaying = false;
                    }
                    if (isPlaying) {
                        ImaAdHandler imaAdHandler = exoPlayerWrapper.adsLoader;
                        if (imaAdHandler != null) {
                            BaseManager baseManager = imaAdHandler.adsManager;
                            // The ads manager is destroyed and the interrupt tracked only when
                            // both the ads loader and its ads manager exist. The tracker gets the
                            // context held by the handler's reference.
                            if (baseManager != null) {
                                baseManager.destroy();
                                AnalyticsTracker.trackPrerollInterrupt((Context) imaAdHandler.contextRef.get(), interruptReason);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The target is kept as a plain Object and cast on each emission, so its type is checked only
     * then.
     */
    public FragmentObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
