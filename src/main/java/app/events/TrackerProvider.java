package app.events;

import android.content.Context;

import app.analytics.TrackingEventType;
import app.automation.ConfigurableFunction;
import app.browse.BrowseModule;
import app.catalog.BrowseCategory;
import app.collections.CollectionFactory;
import app.data.EpisodeRepository;
import app.data.EventDataRepository;
import app.data.PlayableRepository;
import app.data.PodcastRepository;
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
import app.tracking.AddPodcastToFavouriteTracker;
import app.tracking.AddStationToFavoriteTracker;
import app.tracking.AppCrashTracker;
import app.tracking.ListenToPodcastTracker;
import app.tracking.ListenToStationTracker;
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
    /**
     * Chooses what get() builds: 0 builds the event source set, 1 the browse map, and any other
     * value the tracker map. The source and the three providers are cast to the types that variant
     * expects, so a mismatched pair fails with ClassCastException in get().
     */
    public final int variant;
    public final Object source;
    public final DependencyProvider first;
    public final DependencyProvider second;
    public final DependencyProvider third;

    /**
     * The providers are resolved lazily in get(), and the type each one must supply depends on the
     * variant.
     */
    public TrackerProvider(Object source, DependencyProvider first, DependencyProvider second, DependencyProvider third, int variant) {
        this.variant = variant;
        this.source = source;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Variant 1 yields the browse map keyed by BrowseCategory. Every other variant takes the
     * tracker branch and casts source accordingly.
     */
    public final Map buildMap() {
        switch (this.variant) {
            case 1: {
                BrowseModule module = (BrowseModule) this.source;
                // All three providers are resolved before the module null check, so each get()
                // runs even when the module is null.
                StationRepository stations = (StationRepository) this.first.get();
                PodcastRepository podcasts = (PodcastRepository) this.second.get();
                EpisodeRepository episodes = (EpisodeRepository) this.third.get();
                // Forces a NullPointerException on a null module; the result is discarded.
                module.getClass();
                // An EnumMap iterates in BrowseCategory declaration order, not insertion order.
                // Categories not put here are absent, and a lookup for them returns null.
                EnumMap map = new EnumMap<>(BrowseCategory.class);
                Context context = module.context;
                // RECENTS is the only browser that needs both the station and the episode
                // repository.
                map.put(BrowseCategory.RECENTS, new RecentsBrowser(context, stations, episodes));
                map.put(BrowseCategory.STATION_LOCAL, new LocalStationsBrowser(context, stations));
                map.put(BrowseCategory.STATION_TOP, new TopStationsBrowser(context, stations));
                map.put(BrowseCategory.PODCAST_TREND, new TrendingPodcastsBrowser(context, podcasts));
                map.put(BrowseCategory.PODCAST_TOP, new TopPodcastsBrowser(context, podcasts));
                map.put(BrowseCategory.PODCAST_LOCAL, new LocalPodcastsBrowser(context, podcasts));
                map.put(BrowseCategory.DOWNLOADS, new DownloadedEpisodesBrowser(context, episodes));
                map.put(BrowseCategory.FAVORITE_STATIONS, new StationFavoritesBrowser(context, stations));
                map.put(BrowseCategory.FAVORITE_PODCASTS, new PodcastFavoritesBrowser(context, podcasts));
                return map;
            }
            default: {
                com.google.android.gms.internal.cast.j0_2 trackerModule = (com.google.android.gms.internal.cast.j0_2) this.source;
                PlayableRepository playables = (PlayableRepository) this.first.get();
                EpisodeRepository episodes = (EpisodeRepository) this.second.get();
                EventDataRepository eventData = (EventDataRepository) this.third.get();
                // Forces a NullPointerException on a null module before the map is built.
                trackerModule.getClass();
                EnumMap map = new EnumMap<>(TrackingEventType.class);
                map.put(TrackingEventType.EVENT_LISTEN_TO_STATION, new ListenToStationTracker(playables, episodes, eventData));
                map.put(TrackingEventType.EVENT_ADD_STATION_TO_FAVORITE, new AddStationToFavoriteTracker(playables, episodes, eventData));
                map.put(TrackingEventType.EVENT_LISTEN_TO_PODCAST, new ListenToPodcastTracker(playables, episodes, eventData));
                map.put(TrackingEventType.EVENT_ADD_PODCAST_TO_FAVOURITE, new AddPodcastToFavouriteTracker(playables, episodes, eventData));
                // These four trackers take no repositories, so they work without the resolved
                // data.
                map.put(TrackingEventType.EVENT_APP_CRASH, new AppCrashTracker());
                map.put(TrackingEventType.EVENT_STREAM_INTERRUPT, new StreamInterruptTracker());
                map.put(TrackingEventType.EVENT_STREAM_ERROR, new StreamErrorTracker());
                map.put(TrackingEventType.EVENT_PRE_ROLL, new PreRollTracker());
                return map;
            }
        }
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            // Each tracker must be non-null, and the failure names the missing parameter. The
            // array is typed EventSource, so all three must implement it.
            case 0: {
                ConfigurableFunction configurableFunction = (ConfigurableFunction) this.source;
                AutoAppLifecycleTracker lifecycleTracker = (AutoAppLifecycleTracker) this.first.get();
                NetworkStateSource networkTracker = (NetworkStateSource) this.second.get();
                ClearProofTokenTracker proofTokenTracker = (ClearProofTokenTracker) this.third.get();
                configurableFunction.getClass();
                Preconditions.requireParameter(lifecycleTracker, "autoAppLifecycleTracker");
                Preconditions.requireParameter(networkTracker, "autoNetworkTracker");
                Preconditions.requireParameter(proofTokenTracker, "clearProofToken");
                return (Set) CollectionFactory.setOf(new EventSource[]{lifecycleTracker, networkTracker, proofTokenTracker});
            }
            // Both remaining cases delegate, and buildMap tells variant 1 apart from the rest.
            case 1:
                return buildMap();
            default:
                return buildMap();
        }
    }
}
