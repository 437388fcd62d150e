/*
 * Runnable whose run() casts its two stored objects to the types that actionType selects and
 * performs one small action with them. The actions are loading media or a URL into a weakly held
 * web view, dispatching an event, finishing a schedule adapter, forwarding subscription or consent
 * updates, handling a deep link, auto-starting playback, starting an episode download, sending
 * analytics for favourites and listens, applying consent decisions, or cancelling an advertising
 * id fetch. Callers must pair each actionType with matching target and argument types, because a
 * mismatch only shows as a ClassCastException when run() executes. No state changes between runs,
 * so WebLoadingClient can post the same instance again as a retry.
 */
package com.urbanairship.android.layout.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.radio.ui.MainActivity;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;

import automation.AdapterWrapper;

import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.oe0;
import com.lorrefen.cmplibrary.model.exposed.GDPRConsent;
import com.lorrefen.cmplibrary.model.exposed.GDPRPurposeGrants;
import com.urbanairship.webkit.AirshipWebView;

import consent.ConsentController;
import consent.ConsentStatus;
import consent.ConsentViewListener;


import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.download.DownloaderMonitorBackground;

import app.download.DownloadController;
import app.download.EpisodeDownloadable;

import events.EventDispatcher;
import events.LayoutEvent;

import app.ui.fragments.PlayableDetailFragment2;
import app.ui.fragments.PlayableFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import logging.LogTree;
import logging.Logging;

import logging.Logs;

import model.MediaModel;

import org.prebid.mobile.LogUtil;
import org.prebid.mobile.rendering.listeners.AdIdFetchListener;
import org.prebid.mobile.rendering.utils.helpers.AdIdManager;

import scheduling.ScheduleCallback;

import iol.session.ConsentManager;

import subscriptions.SubscriptionUpdater;

import app.tracking.EventTracker;
import app.tracking.PodcastTracker;
import app.tracking.StationTracker;
import app.tracking.EpisodeTracker;
import app.tracking.StationDetailTracker;

// Runs one of several deferred actions, chosen by actionType.
public final class ViewActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 14 takes the advertising id
     * cancellation branch.
     */
    public final int actionType;
    public final Object target;
    public final Object argument;

    public ViewActionRunnable(int i, Object obj, Object obj2) {
        this.actionType = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Shorthand for type 1: the host goes into argument and the weak reference into target, the
     * reverse of the parameter order.
     */
    public ViewActionRunnable(WebViewHost webViewHost, WeakReference reference) {
        this.actionType = 1;
        this.argument = webViewHost;
        this.target = reference;
    }

    @Override
    public final void run() {
        int action = this.actionType;
        Object first = this.target;
        Object second = this.argument;
        switch (action) {
            case 0: {
                Reference reference = (WeakReference) first;
                MediaModel mediaModel = (MediaModel) second;
                // The web view is held weakly; if it has been collected, the load is skipped
                // without notice.
                WebView webView = (WebView) reference.get();
                if (webView != null) {
                    // mediaType is one-based. Type 1 becomes 0 and wraps the URL in a full-size
                    // image page, type 2 becomes 1 and wraps it in an inline video element with
                    // controls, and any other type loads the URL directly.
                    int mediaKind = mediaModel.mediaType - 1;
                    String str = mediaModel.url;
                    if (mediaKind == 0) {
                        // %% in the format yields a literal percent sign, so the page gets 100%
                        // height and width; Locale.ROOT keeps the formatting independent of the
                        // device locale.
                        webView.loadData(String.format(Locale.ROOT, "<body style=\"margin:0\"><img height=\"100%%\" width=\"100%%\" src=\"%s\"/></body>", new Object[]{str}), "text/html", "UTF-8");
                    } else if (mediaKind == 1) {
                        webView.loadData(String.format(Locale.ROOT, "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>", new Object[]{str}), "text/html", "UTF-8");
                    } else {
                        webView.loadUrl(str);
                    }
                }
                return;
            }
            case 1: {
                WebViewHost webViewHost = (WebViewHost) second;
                Reference reference = (WeakReference) first;
                WebView webView = (WebView) reference.get();
                if (webView != null) {
                    // Loads the host model's URL; the host must be a WebViewHostImpl or the cast
                    // fails.
                    webView.loadUrl(((WebViewHostImpl) webViewHost).model.url);
                }
                return;
            }
            case 2:
                ((EventDispatcher) first).dispatch((LayoutEvent) second);
                return;
            case 3: {
                f70 adapterCallback = (f70) first;
                AdapterWrapper adapterWrapper = (AdapterWrapper) second;
                Object owner = adapterCallback.a;
                Logs.debug("Adapter finished for schedule %s", adapterWrapper.scheduleId);
                // A failing finish() is logged and swallowed, so the schedule callback below is
                // still reached.
                try {
                    adapterWrapper.adapter.finish();
                } catch (Exception e) {
                    Logs.error(e, "AdapterWrapper - Exception during finish().");
                }
                ScheduleCallback scheduleCallback = (ScheduleCallback) adapterCallback.j;
                oe0.q(scheduleCallback.handler);
                ((ScheduleCallback) scheduleCallback.next).onFinished(adapterWrapper.scheduleId);
                return;
            }
            case 4: {
                SubscriptionUpdater subscriptionUpdater = (SubscriptionUpdater) first;
                Set set = (Set) second;
                // The whole set is passed to the updater's listener.
                subscriptionUpdater.listener.onUpdate(set);
                return;
            }
            case 5:
                AirshipWebView.d((AirshipWebView) first, (String) second);
                return;
            case 6:
                ((ConsentManager) first).updateConsent((SharedPreferences) second);
                return;
            case 7: {
                MainActivity mainActivity = (MainActivity) first;
                Intent intent = (Intent) second;
                Fragment fragment = mainActivity.activePage;
                // The deep link is handled only when the active page has a view and the state is
                // not saved yet. Otherwise the intent is dropped here, not retried.
                if (fragment.getView() != null && !mainActivity.getSupportFragmentManager().isStateSaved()) {
                    mainActivity.getMDeepLinkController().handleExternalAction(intent);
                }
                return;
            }
            case 8: {
                PlayableDetailFragment2 playableDetailFragment2 = (PlayableDetailFragment2) first;
                Playable playable = (Playable) second;
                int defaultArg = PlayableDetailFragment2.DEFAULT_ARG;
                // autoStart is cleared before loading, so auto-start runs at most once even when
                // the header fragment is null.
                if (playableDetailFragment2.getView() != null && playableDetailFragment2.autoStart) {
                    playableDetailFragment2.autoStart = false;
                    PlayableFragment playableFragment = playableDetailFragment2.getHeaderFragment();
                    if (playableFragment != null) {
                        MediaIdentifier mediaIdentifier;
                        // Only stations pass their media identifier; other playable types load
                        // with null.
                        if (playable.getType() == PlayableType.STATION) {
                            mediaIdentifier = playable.getMediaIdentifier();
                        } else {
                            mediaIdentifier = null;
                        }
                        playableFragment.loadMedia(mediaIdentifier);
                    }
                }
                return;
            }
            case 9: {
                DownloaderMonitorBackground downloaderMonitorBackground = (DownloaderMonitorBackground) first;
                Episode episode = (Episode) second;
                DownloadController downloadController = downloaderMonitorBackground.episodeSource;
                // The episode is wrapped as a downloadable before the episode source's controller
                // starts the download.
                EpisodeDownloadable episodeDownloadable = new EpisodeDownloadable(episode);
                downloadController.startDownload(episodeDownloadable);
                return;
            }
            case 10: {
                PodcastTracker favoritePodcastTracker = (PodcastTracker) first;
                String podcastId = (String) second;
                int defaultValue = PodcastTracker.DEFAULT_VALUE;
                // Immediate lookup; a missing podcast only logs a warning, and no favourite event
                // is sent.
                Playable playable = favoritePodcastTracker.stationRepository.fetchPlayableImmediate(podcastId, PlayableType.PODCAST);
                if (playable == null) {
                    LogTree tree = Logging.tree;
                    tree.tag("a");
                    tree.warn("No Podcast found for id [%s], tracking interrupted", new Object[]{podcastId});
                } else {
                    EventTracker.trackPlayableEvent(AnalyticsEvent.EVENT_ADD_PODCAST_TO_FAVOURITE, playable, favoritePodcastTracker.buildCategoryExtras(playable));
                }
                return;
            }
            case 11: {
                StationTracker favoriteStationTracker = (StationTracker) first;
                String stationId = (String) second;
                int defaultValue = StationTracker.DEFAULT_VALUE;
                // Same pattern for stations: no match means a warning and no event.
                Playable playable = favoriteStationTracker.stationRepository.fetchPlayableImmediate(stationId, PlayableType.STATION);
                if (playable == null) {
                    LogTree tree = Logging.tree;
                    tree.tag("b");
                    tree.warn("No station found for id [%s], tracking interrupted", new Object[]{stationId});
                } else {
                    EventTracker.trackPlayableEvent(AnalyticsEvent.EVENT_ADD_STATION_TO_FAVORITE, playable, favoriteStationTracker.buildTagExtras(playable));
                }
                return;
            }
            case 12: {
                EpisodeTracker podcastListenTracker = (EpisodeTracker) first;
                String episodeId = (String) second;
                int defaultValue = EpisodeTracker.DEFAULT_VALUE;
                // Two lookups are needed: the episode by id, then its parent podcast, whose
                // category extras go with the event. If either lookup finds nothing, tracking
                // stops with a log entry.
                Episode fetchedEpisode = podcastListenTracker.playableRepository.fetchEpisodeImmediate(episodeId);
                if (fetchedEpisode == null) {
                    LogTree tree = Logging.tree;
                    tree.tag("f");
                    tree.error("PodcastEvent error, [%s] playing, but no episode found for that ID?", new Object[]{episodeId});
                } else {
                    Playable fetchedPlayable = podcastListenTracker.stationRepository.fetchPlayableImmediate(fetchedEpisode.getParentId(), PlayableType.PODCAST);
                    if (fetchedPlayable == null) {
                        LogTree tree = Logging.tree;
                        tree.tag("f");
                        tree.warn("PodcastEvent error, No Podcast found for episode [%s], tracking interrupted", new Object[]{fetchedEpisode});
                    } else {
                        EnumMap properties = podcastListenTracker.buildCategoryExtras(fetchedPlayable);
                        ((AbstractMap) properties).put(AnalyticsKey.KEY_EPISODE_ID, fetchedEpisode.getId());
                        EventTracker.trackPlayableEvent(AnalyticsEvent.EVENT_LISTEN_TO_PODCAST, fetchedPlayable, properties);
                    }
                }
                return;
            }
            case 13: {
                StationDetailTracker stationListenTracker = (StationDetailTracker) first;
                String stationId = (String) second;
                int defaultValue = StationDetailTracker.DEFAULT_VALUE;
                // A station listen is tracked with tag extras and skipped with a warning when the
                // station is unknown.
                Playable playable = stationListenTracker.stationRepository.fetchPlayableImmediate(stationId, PlayableType.STATION);
                if (playable == null) {
                    LogTree tree = Logging.tree;
                    tree.tag("g");
                    tree.warn("No station found for id [%s], tracking interrupted", new Object[]{stationId});
                } else {
                    EventTracker.trackPlayableEvent(AnalyticsEvent.EVENT_LISTEN_TO_STATION, playable, stationListenTracker.buildTagExtras(playable));
                }
                return;
            }
            case 14: {
                GDPRConsent gDPRConsent = (GDPRConsent) first;
                ConsentController consentController = (ConsentController) second;
                // Granted purposes are collected in the map's iteration order; with no grants the
                // list is empty, and all three settings below become NO.
                Map<String, GDPRPurposeGrants> grants = gDPRConsent.getGrants();
                LinkedHashMap<String, GDPRPurposeGrants> linkedHashMap = new LinkedHashMap<>();
                for (Map.Entry<String, GDPRPurposeGrants> entry : grants.entrySet()) {
                    if (entry.getValue().getGranted()) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                ArrayList<String> arrayList = new ArrayList<>(linkedHashMap.size());
                for (Map.Entry<String, GDPRPurposeGrants> entry2 : linkedHashMap.entrySet()) {
                    arrayList.add(entry2.getKey());
                }
                // Each consent setting is YES only when its fixed purpose id appears among the
                // granted keys, and NO otherwise.
                boolean airshipGranted = arrayList.contains("6061aec5b5389c56c59ea31d");
                ConsentStatus yes = ConsentStatus.YES;
                ConsentStatus no = ConsentStatus.NO;
                consentController.setAirshipConsent(airshipGranted ? yes : no);
                consentController.setGoogleConsent(arrayList.contains("5f1aada6b8e05c306c0597d7") ? yes : no);
                consentController.setAdjustConsent(arrayList.contains("5f1b2fbeb8e05c306d7249ec") ? yes : no);
                // The decision is recorded as made even when everything is refused; the view
                // listener, if one is set, is then dismissed.
                consentController.preferences.setCmpDecisionMade();
                ConsentViewListener consentViewListener = consentController.consentViewListener;
                if (consentViewListener != null) {
                    consentViewListener.onDismissed();
                }
                return;
            }
            default: {
                AsyncTask fetchAdIdInfoTask = (AdIdManager.FetchAdIdInfoTask) first;
                AdIdFetchListener adIdFetchListener = (AdIdFetchListener) second;
                // Only a fetch that is still pending or running is cancelled, with interruption
                // allowed, and the listener is then told through adIdFetchFailure(). A finished task is left
                // alone and the listener is not called.
                if (fetchAdIdInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
                    LogUtil.debug("AdIdManager", "Canceling advertising id fetching");
                    fetchAdIdInfoTask.cancel(true);
                    adIdFetchListener.adIdFetchFailure();
                }
                return;
            }
        }
    }
}
