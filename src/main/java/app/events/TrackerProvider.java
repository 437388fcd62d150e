/*
 * A dependency-injection binding that builds one of three collections on every get, from a source
 * object and three providers, chosen by the variant. Variant 0 gathers the lifecycle, network and
 * proof-token trackers into a set of event sources. Variant 1 maps browse nodes to media browsers
 * built from the station, podcast and episode repositories. Any other variant maps analytics
 * events to trackers. get hands both map cases to buildMap, which switches on the same variant
 * again, so the two switches must agree on which values mean which collection.
 */
package app.events;

import android.content.Context;

import analytics.AnalyticsEvent;
import app.automation.ConfigurableFunction;
import platform.ContextHolder;
import app.browse.StaticNode;
import kotlin.collections.SetsKt;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import app.di.Preconditions;
import app.info.EventSource;
import inject.DependencyProvider;
import app.lifecycle.AutoAppLifecycleTracker;
import app.lifecycle.ClearProofTokenTracker;
import app.mediabrowser.DownloadedEpisodesBrowser;
import app.mediabrowser.LocalPodcastsBrowser;
import app.mediabrowser.LocalStationsBrowser;
import app.mediabrowser.PodcastFavoritesBrowser;
import app.mediabrowser.RecentsBrowser;
import app.mediabrowser.StationFavoritesBrowser;
import app.mediabrowser.TopPodcastsBrowser;
import app.mediabrowser.TopStationsBrowser;
import app.mediabrowser.TrendingPodcastsBrowser;
import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.TagRepository2;
import app.tracking.CrashTracker;
import app.tracking.EpisodeTracker;
import app.tracking.PodcastTracker;
import app.tracking.StationDetailTracker;
import app.tracking.StationTracker;
import app.tracking.PreRollTracker;
import app.tracking.StreamErrorTracker;
import app.tracking.StreamInterruptTracker;
import di.provider.ProviderBinding;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/**
 * Provides the event source set, the browse node map or the tracker map, depending on the variant.
 */
public final class TrackerProvider implements ProviderBinding {
    public final int variant;
    /**
     * The type source must have depends on the variant. It is a ConfigurableFunction for 0, a
     * ContextHolder for 1, and the module type cast in buildMap's default branch for any other
     * value. A mismatch throws ClassCastException when get runs.
     */
    public final Object source;
    /**
     * Every branch reads the providers in the order first, second, third. Each provider must
     * supply the type that its branch casts to.
     */
    public final DependencyProvider first;
    public final DependencyProvider second;
    public final DependencyProvider third;

    public TrackerProvider(Object source, DependencyProvider first, DependencyProvider second, DependencyProvider third, int variant) {
        this.variant = variant;
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Variant 1 yields the browse map keyed by StaticNode. Every other variant takes the
     * tracker branch and casts source accordingly.
     */
    public final Map buildMap() {
        // get reaches buildMap only for nonzero variants. Called directly with variant 0, it would
        // take the default branch and cast a ConfigurableFunction source to the tracker module
        // type.
        switch (this.variant) {
            case 1: {
                ContextHolder module = (ContextHolder) this.source;
                StationRepository stations = (StationRepository) this.first.get();
                PodcastRepository2 podcasts = (PodcastRepository2) this.second.get();
                EpisodeRepository2 episodes = (EpisodeRepository2) this.third.get();
                // getClass throws NullPointerException on a null source before any browser is
                // built.
                module.getClass();
                // An EnumMap iterates in StaticNode declaration order, not insertion order.
                // Categories not put here are absent, and a lookup for them returns null.
                EnumMap map = new EnumMap<>(StaticNode.class);
                Context context = module.context;
                // RecentsBrowser takes both the station and episode repositories; every other
                // browser takes one repository. All of them share the module's context.
                map.put(StaticNode.RECENTS, new RecentsBrowser(context, stations, episodes));
                map.put(StaticNode.STATION_LOCAL, new LocalStationsBrowser(context, stations));
                map.put(StaticNode.STATION_TOP, new TopStationsBrowser(context, stations));
                map.put(StaticNode.PODCAST_TREND, new TrendingPodcastsBrowser(context, podcasts));
                map.put(StaticNode.PODCAST_TOP, new TopPodcastsBrowser(context, podcasts));
                map.put(StaticNode.PODCAST_LOCAL, new LocalPodcastsBrowser(context, podcasts));
                map.put(StaticNode.DOWNLOADS, new DownloadedEpisodesBrowser(context, episodes));
                map.put(StaticNode.FAVORITE_STATIONS, new StationFavoritesBrowser(context, stations));
                map.put(StaticNode.FAVORITE_PODCASTS, new PodcastFavoritesBrowser(context, podcasts));
                // Nine entries. The map and its browsers are new on each call, so no two callers
                // share a browser instance.
                return map;
            }
            default: {
                com.google.android.gms.internal.cast.j0_2 trackerModule = (com.google.android.gms.internal.cast.j0_2) this.source;
                PlayableRepository2 playables = (PlayableRepository2) this.first.get();
                EpisodeRepository2 episodes = (EpisodeRepository2) this.second.get();
                TagRepository2 eventData = (TagRepository2) this.third.get();
                trackerModule.getClass();
                // Keys iterate in AnalyticsEvent declaration order, and an event with no entry
                // looks up as null.
                EnumMap map = new EnumMap<>(AnalyticsEvent.class);
                // The four content trackers share the same three repositories. The crash,
                // interrupt, error and pre-roll trackers below take no arguments.
                map.put(AnalyticsEvent.EVENT_LISTEN_TO_STATION, new StationDetailTracker(playables, episodes, eventData));
                map.put(AnalyticsEvent.EVENT_ADD_STATION_TO_FAVORITE, new StationTracker(playables, episodes, eventData));
                map.put(AnalyticsEvent.EVENT_LISTEN_TO_PODCAST, new EpisodeTracker(playables, episodes, eventData));
                map.put(AnalyticsEvent.EVENT_ADD_PODCAST_TO_FAVOURITE, new PodcastTracker(playables, episodes, eventData));
                map.put(AnalyticsEvent.EVENT_APP_CRASH, new CrashTracker());
                map.put(AnalyticsEvent.EVENT_STREAM_INTERRUPT, new StreamInterruptTracker());
                map.put(AnalyticsEvent.EVENT_STREAM_ERROR, new StreamErrorTracker());
                map.put(AnalyticsEvent.EVENT_PRE_ROLL, new PreRollTracker());
                // Eight entries, rebuilt on each call just like the browse map.
                return map;
            }
        }
    }

    @Override
    public final Object get() {
        // Variant 1 and the default both call buildMap, which switches again. For 1 it returns the
        // browse map; for any other nonzero value it returns the tracker map.
        switch (this.variant) {
            case 0: {
                ConfigurableFunction configurableFunction = (ConfigurableFunction) this.source;
                AutoAppLifecycleTracker lifecycleTracker = (AutoAppLifecycleTracker) this.first.get();
                NetworkStateSource networkTracker = (NetworkStateSource) this.second.get();
                ClearProofTokenTracker proofTokenTracker = (ClearProofTokenTracker) this.third.get();
                configurableFunction.getClass();
                // Each tracker is checked under its own parameter name before the set is built. So
                // a provider that returns null is reported by name here, instead of surfacing
                // later inside the set.
                Preconditions.requireParameter(lifecycleTracker, "autoAppLifecycleTracker");
                Preconditions.requireParameter(networkTracker, "autoNetworkTracker");
                Preconditions.requireParameter(proofTokenTracker, "clearProofToken");
                // Kotlin's setOf keeps the array's iteration order: lifecycle, then network, then
                // proof token.
                return (Set) SetsKt.setOf(new EventSource[]{lifecycleTracker, networkTracker, proofTokenTracker});
            }
            case 1:
                return buildMap();
            default:
                return buildMap();
        }
    }
}
