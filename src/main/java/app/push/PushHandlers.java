/*
 * Builds an EnumMap from each push category to the handler that serves it, and the push receivers
 * pick a payload's handler from it by category. Handlers that read stored data get the repository
 * they need. The two last-station handlers and the favorite-recent-podcast handler also get the
 * shared executor. The settings reach only the review handler, and the podcast repository only the
 * favorite-recent-podcast handler.
 */
package app.push;

import androidx.annotation.NonNull;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import model.PushCategory;

/**
 * Builds the map of push handlers, one for each kind of push, that the push receivers look the
 * handler of a payload up in (the application component provides it).
 */
public final class PushHandlers {

    /**
     * Private constructor: the class holds only the static factory and is never instantiated.
     */
    private PushHandlers() {
    }

    @NonNull
    public static Map<PushCategory, PushHandler> create(@NonNull AppSettings settings,
                                                        @NonNull StationRepository stationRepository,
                                                        @NonNull PodcastRepository2 podcastRepository,
                                                        @NonNull EpisodeRepository2 episodeRepository,
                                                        @NonNull Executor executor) {
        // EnumMap iterates in the enum's declared order and rejects null keys. A category that
        // gets no put below maps to null, so a lookup of it finds no handler.
        Map<PushCategory, PushHandler> handlers = new EnumMap<>(PushCategory.class);
        handlers.put(PushCategory.NONE, new HomePageHandler());
        handlers.put(PushCategory.STATION, new StationNotificationHandler());
        handlers.put(PushCategory.STATION_AUTOPLAY, new StationPushHandler());
        handlers.put(PushCategory.PODCAST, new PodcastNotificationHandler());
        handlers.put(PushCategory.CATEGORY_NEW_EPISODE, new EpisodeNotificationHandler());
        handlers.put(PushCategory.EPISODE_AUTOPLAY, new AutoplayEpisodeHandler());
        // The station repository and the executor are shared by both last-station handlers, so
        // both use the same executor for their work.
        handlers.put(PushCategory.LAST_STATION, new RemoteExecutorHandler(stationRepository, executor));
        handlers.put(PushCategory.LAST_STATION_AUTOPLAY, new RemoteExecutorAutoplayHandler(stationRepository, executor));
        handlers.put(PushCategory.LAST_EPISODE, new LastEpisodeHandler(episodeRepository));
        handlers.put(PushCategory.RESUME_EPISODE, new ResumeEpisodeHandler(episodeRepository));
        handlers.put(PushCategory.LAST_PLAYED_EPISODE, new LastPlayedEpisodeHandler(episodeRepository));
        handlers.put(PushCategory.FAVORITE_RECENT_PODCAST, new LocalExecutorHandler(podcastRepository, executor));
        handlers.put(PushCategory.GO_TO_PAGE, new TargetPageHandler());
        handlers.put(PushCategory.REVIEW, new ReviewRequestHandler(settings));
        // Each call builds a new map with new handler objects, so two calls never share handler
        // instances.
        return handlers;
    }
}
