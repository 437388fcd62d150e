/*
 * Converts episode, download-state, auto-download-state and episode-list database entities into
 * domain models. The core is map(EpisodeEntity, DisplayType), which fills an Episode, picks a
 * parent logo through extractBestParentLogoUrl and builds the user state through
 * map(EpisodeUserStateEntity, long), where UserStateRules decides the "new" flag. mapSortTrim maps
 * a list, sorts it newest first by publish date or by download start, and then hands it to
 * CollectionUtils.trim. A null EpisodeEntity maps to null, but a null user-state entity maps to a
 * default EpisodeUserState.
 */
package de.calteto.android.data.mappers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.data.database.views.AutoDownloadStateEntity;
import de.calteto.android.data.database.views.DownloadStateEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.EpisodeUserStateEntity;
import de.calteto.android.data.rulesets.UserStateRules;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.AutoDownloadState;
import de.calteto.android.domain.models.DownloadState;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.EpisodeUserState;
import de.calteto.android.domain.models.HeaderData;

import iol.session.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logging;

import views.ViewBindings;

public class EpisodeMapper implements EntityMapper<Episode, EpisodeEntity>
{
    private final static String TAG = EpisodeMapper.class.getSimpleName();

    /**
     * Consulted only when computing the isNew flag of an episode's user state.
     */
    private final UserStateRules mUserStateRules;

    public EpisodeMapper(UserStateRules userStateRules)
    {
        mUserStateRules = userStateRules;
    }

    /**
     * Tries the 300x300, then the 175x175, then the 100x100 parent logo and returns the first
     * non-empty one. If all three are empty, the 100x100 value is returned as it is, so the result
     * can still be null or empty. The first fallback logs a warning and the second logs an error.
     */
    public static String extractBestParentLogoUrl( EpisodeEntity entity) {
        String url = entity.getParentLogo300x300();

        if (TextUtils.isEmpty(url))
        {
            Logging.logger.tag(TAG);
            Logging.logger.warn("extractBestParentLogoUrl 300x not found, trying 175x for [%s]", entity.getId());
            url = entity.getParentLogo175x175();
        }

        // Reached with an empty url only when both the 300x300 and the 175x175 logos were empty.
        if (TextUtils.isEmpty(url))
        {
            url = entity.getParentLogo100x100();
            Logging.logger.tag(TAG);
            Logging.logger.error("extractBestParentLogoUrl 175x not found, 100x is only choice for [%s]", entity.getId());
        }

        Logging.logger.tag(TAG);
        Logging.logger.debug("extractBestParentLogoUrl(): [%s] for playable [%s]", url, entity.getId());
        return url;
    }

    /**
     * Arguments are swapped so that larger timestamps come first: publish dates 100 and 200 sort
     * as 200, 100.
     */
    private static int comparePublishDate(Episode o1, Episode o2) {
        return Long.compare(o2.getPublishDate(), o1.getPublishDate());
    }

    /**
     * Descending by download start time, with the same argument swap as comparePublishDate.
     */
    private static int compareDownloadStartDate(Episode o1, Episode o2) {
        return Long.compare(o2.getUserState().getDownloadStartDate(), o1.getUserState().getDownloadStartDate());
    }

    private AutoDownloadState mapAutoDownloadState( final AutoDownloadStateEntity entity)
    {
        if (entity == null)
        {
            return null;
        }

        return new AutoDownloadState(entity.getPodcastId(), entity.isAutoDownload());
    }

    private DownloadState mapDownloadState( final DownloadStateEntity entity)
    {
        if (entity == null)
        {
            return null;
        }
        return new DownloadState(entity.getEpisodeId(),
                        entity.getDownloadRequested(),
                        entity.isDownloadDone(),
                        entity.getTitle());
    }

    /**
     * Sorts the list in place; a null sort, or any value other than the two handled ones, leaves
     * the order unchanged.
     */
    private void sort( final List<Episode> items, final SortBy sort)
    {
        if (sort == SortBy.PUBLISH_DATE)
        {
            Collections.sort(items, EpisodeMapper::comparePublishDate);
        }
        else if (sort == SortBy.DOWNLOAD_DATE)
        {
            Collections.sort(items, EpisodeMapper::compareDownloadStartDate);
        }
    }

    /**
     * Keys each state by podcast id and skips null entries; with duplicate ids, the later entry
     * overwrites the earlier one. Null or empty input returns an immutable empty map.
     */
    @NonNull
    public Map<String, AutoDownloadState> mapAutoDownloadStates(
             final List<AutoDownloadStateEntity> input)
    {
        if (CollectionUtils.isNullOrEmpty(input))
        {
            return Collections.emptyMap();
        }

        final HashMap<String, AutoDownloadState> result = new HashMap<>();
        for (AutoDownloadStateEntity entity : input)
        {
            final AutoDownloadState mapped = mapAutoDownloadState(entity);
            if (mapped != null)
            {
                result.put(mapped.getPodcastId(), mapped);
            }
        }
        return result;
    }

    /**
     * Same as mapAutoDownloadStates but keyed by episode id through getId; duplicate ids keep the
     * last entry.
     */
    @NonNull
    public Map<String, DownloadState> mapDownloadStates(
             final List<DownloadStateEntity> input)
    {
        if (CollectionUtils.isNullOrEmpty(input))
        {
            return Collections.emptyMap();
        }

        final HashMap<String, DownloadState> result = new HashMap<>();
        for (DownloadStateEntity entity : input)
        {
            final DownloadState mapped = mapDownloadState(entity);
            if (mapped != null)
            {
                result.put(mapped.getId(), mapped);
            }
        }
        return result;
    }

    @NonNull
    public List<Episode> mapSortTrim( final List<EpisodeEntity> entities)
    {
        // No limit, no display type and no sort, so the mapped list keeps its input order and goes
        // to trim with a null max.
        return mapSortTrim(entities, null, null, null);
    }

    @Nullable
    public HeaderData map(@Nullable final EpisodeListEntity input)
    {
        if (input == null)
        {
            return null;
        }
        return new HeaderData(input.getTitle(), input.getLastModified(), input.getTotalCount());
    }

    /**
     * Maps every entity, sorts, and then trims. Because sorting comes before trimming, the sort
     * decides which entries survive any limit. Null or empty input returns an immutable empty
     * list.
     */
    @NonNull
    public List<Episode> mapSortTrim( final List<EpisodeEntity> entities,
                                      @Nullable final Integer max,
                                      @Nullable final DisplayType displayType,
                                      @Nullable final SortBy sort)
    {
        if (entities == null || entities.isEmpty())
        {
            return Collections.emptyList();
        }

        final List<Episode> result = new ArrayList<>();

        for (EpisodeEntity entity : entities)
        {
            result.add(map(entity, displayType));
        }

        sort(result, sort);

        return CollectionUtils.trim(result, max, null);
    }

    /**
     * Unlike mapSortTrim, an empty input gives a new empty ArrayList and only null gives the
     * immutable empty list. Null entries become null elements.
     */
    @NonNull
    public List<Episode> map( final List<EpisodeEntity> entities)
    {
        if (entities == null)
        {
            return Collections.emptyList();
        }

        final List<Episode> result = new ArrayList<>();
        for (EpisodeEntity entity : entities)
        {
            result.add(map(entity));
        }

        return result;
    }

    @Override
    @Nullable
    public Episode map(@Nullable final EpisodeEntity entity)
    {
        return map(entity, null);
    }

    @Nullable
    public Episode map(@Nullable final EpisodeEntity entity, @Nullable final DisplayType displayType)
    {
        if (entity == null)
        {
            return null;
        }

        Episode result;

        // A missing publish date or duration becomes 0. That same publish date also serves as the
        // reference time for the user state's isNew check.
        result = new Episode(
                entity.getId(),
                entity.getTitle(),
                entity.getLogo100x100(),
                entity.getDescription(),
                entity.getUrl(),
                entity.getParentTitle(),
                extractBestParentLogoUrl (entity),
                entity.getParentId(),
                entity.getPublishDate() == null ? 0L : entity.getPublishDate(),
                entity.getDuration() == null ? 0 : entity.getDuration(),
                map(entity.getUserState(), entity.getPublishDate() == null ? 0L : entity.getPublishDate()),
                ViewBindings.toSize(entity.getSize()),
                entity.getAdParams(),
                entity.isPlayable(),
                displayType
        );

        return result;
    }

    /**
     * The reference time is the episode's publish date as passed from map(EpisodeEntity,
     * DisplayType). isNew gets whether the detail was seen and whether playback ever started,
     * meaning startedTime is greater than 0. A null entity yields a default EpisodeUserState
     * rather than null.
     */
    public EpisodeUserState map(@Nullable final EpisodeUserStateEntity entity, long refTime)
    {
        if (entity == null)
        {
            return new EpisodeUserState();
        }

        EpisodeUserState result;

        // The download flag is true only when the request flag is non-null and true and the
        // download is visible; a null request flag gives false.
        result = new EpisodeUserState(
                entity.isDetailSeen(),
                entity.getStartedTime(),
                entity.isDownloadRequested() !=null && entity.isDownloadRequested() && entity.isDownloadVisible(),
                entity.isPlaybackDone(),
                entity.getPlaybackProgress(),
                entity.getDownloadProgress(),
                mUserStateRules.isNew(entity.isDetailSeen(), entity.getStartedTime() > 0, refTime),
                entity.getDownloadStartedTime(),
                entity.isFavourite(),
                entity.getFavouriteRank());

        return result;
    }
}
