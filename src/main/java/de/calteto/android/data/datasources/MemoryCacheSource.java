package de.calteto.android.data.datasources;

import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.utils.ChangeDetector;
import de.calteto.android.domain.consts.PlayableType;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import app.state.StateHolder;

/**
 * An in-memory store for entities retrieved from remote sources.
 * It keeps track of whether an entity has changed since it was last seen:
 * unchanged entities count as a hit, changed or new ones are stored.
 */
public class MemoryCacheSource extends DataSource {

    private static final String TAG = "MemoryCacheSource";

    /**
     * Cache key-ed by ID
     */
    private final Map<String, PlayableEntity> mPlayableCache;

    /**
     * Cache key-ed by ID
     */
    private final Map<String, EpisodeEntity> mPodcastEpisodeCache;

    /**
     * Cache key-ed by type
     */
    private final Map<PlayableType, RecommendationEntity> mRecommendationsCache;


    /**
     * Concurrent maps allow calls from several threads, but they reject null keys, so IDs and
     * types must be non-null.
     */
    public MemoryCacheSource( StateHolder objectrules ) {
        super( objectrules );
        mRecommendationsCache = new ConcurrentHashMap<>();
        mPlayableCache = new ConcurrentHashMap<>();
        mPodcastEpisodeCache = new ConcurrentHashMap<>();
    }

    /**
     * After removal, the next hitOrUpdate for this type is a miss and stores the new entity.
     */
    public void expired( RecommendationEntity entity ) {
        mRecommendationsCache.remove( entity.getType() );
    }

    /**
     * Returns true only if the cached entry for this ID is unchanged. Otherwise it stores the
     * given entity, replacing any older one, and returns false.
     */
    public boolean hitOrUpdate( PlayableEntity entity ) {
        PlayableEntity cached = mPlayableCache.get( entity.getId() );
        if ( cached == null || ChangeDetector.hasChanged( cached, entity ) ) {
            mPlayableCache.put( entity.getId(), entity );
            return false;
        }
        return true;
    }

    /**
     * Same contract as for playables, but a change is judged by deepEquals rather than
     * ChangeDetector.
     */
    public boolean hitOrUpdate( EpisodeEntity entity ) {
        EpisodeEntity cached = mPodcastEpisodeCache.get( entity.getId() );
        if ( cached == null || ! cached.deepEquals( entity ) ) {
            mPodcastEpisodeCache.put( entity.getId(), entity );
            return false;
        }

        return true;
    }

    /**
     * Keyed by type, so only one recommendation per type is kept; a changed one replaces the older
     * entry.
     */
    public boolean hitOrUpdate( RecommendationEntity entity ) {
        RecommendationEntity cached = mRecommendationsCache.get( entity.getType() );
        if ( cached == null || !cached.deepEquals( entity ) ) {
            mRecommendationsCache.put( entity.getType(), entity );
            return false;
        }

        return true;
    }
}
