/*
 * Turns a Playable's tag values into analytics extras for the tracker subclasses. Each builder
 * starts with an empty EnumMap keyed by AnalyticsKey. It resolves the values to tag keys through
 * tagRepository.fetchTagKeysByValues with the matching TagType, and adds an entry only when both
 * the input list and the resolved keys are non-empty. So a Playable with no tags, or none that
 * resolve, yields an empty map rather than null.
 */
package app.tracking;

import app.data.PlayableRepository2;
import app.data.EpisodeRepository2;
import app.data.TagRepository2;

import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Playable;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsKey;
import util.ViewBindings;
import iol.session.CollectionUtils;

public abstract class PlayableExtrasBuilder extends BackgroundEventTracker {


    /**
     * Categories are resolved as PODCAST_CATEGORY tags, and every resolved key is joined into one
     * value by ViewBindings.join.
     */
    public final EnumMap buildCategoryExtras(Playable playable ) {
        Map<AnalyticsKey, String> extras = new EnumMap<>( AnalyticsKey.class );

        // Categories
        final List<String> categoriesList = playable.getCategories();
        if ( !CollectionUtils.isEmpty( categoriesList ) ) {
            final List<String> categoryIds = tagRepository.fetchTagKeysByValues( categoriesList, TagType.PODCAST_CATEGORY );
            if ( !CollectionUtils.isEmpty( categoryIds ) ) {
                extras.put( AnalyticsKey.KEY_PODCAST_CATEGORIES_SYSTEM, ViewBindings.join( categoryIds ) );
            }
        }

        // The cast only restores the concrete type built above, so callers get an EnumMap, whose
        // iteration follows AnalyticsKey declaration order.
        return (EnumMap) extras;
    }


    /**
     * Builds station extras from two independent lookups, so a missing genre list does not stop
     * the topic entry.
     */
    public final EnumMap buildTagExtras(Playable playable ) {
        Map<AnalyticsKey, String> extras = new EnumMap<>( AnalyticsKey.class );

        // Genres
        final List<String> genresList = playable.getGenres();
        if ( !CollectionUtils.isEmpty( genresList ) ) {
            final List<String> genreIds = tagRepository.fetchTagKeysByValues( genresList, TagType.STATION_GENRE );
            if ( !CollectionUtils.isEmpty( genreIds ) ) {
                extras.put( AnalyticsKey.KEY_RADIO_GENRES_SYSTEM, ViewBindings.join( genreIds ) );
            }
        }

        // Topics: only the first one is tracked
        final List<String> topicsList = playable.getTopics();
        if ( !CollectionUtils.isEmpty( topicsList ) ) {
            final List<String> topicIds = tagRepository.fetchTagKeysByValues( topicsList, TagType.STATION_TOPIC );
            // The emptiness check keeps get(0) in range; unlike genres, no join is applied.
            if ( !CollectionUtils.isEmpty( topicIds ) ) {
                extras.put( AnalyticsKey.KEY_RADIO_TOPICS_SYSTEM, topicIds.get( 0 ) );
            }
        }

        return (EnumMap) extras;
    }

    /**
     * Protected, because only subclasses that implement track create instances.
     */
    protected PlayableExtrasBuilder(PlayableRepository2 stationRepository, EpisodeRepository2 playableRepository, TagRepository2 tagRepository) {
        super( stationRepository, playableRepository, tagRepository );
    }
}
