/*
 * Converts playable entities from the data layer into domain Playable models, along with their
 * user state, list header data and podcast playlist lists. Single and list map calls build each
 * model field by field, choosing logos through fallback chains and filling a missing playable info
 * from a shared cache. The mapSortTrim and mapFilterTrimSort pipelines map the entities first,
 * then optionally filter and sort them, and trim the result with ListUtils.getSubList. The cache
 * lives in the companion object, so every mapper instance and thread reads and writes the same
 * map.
 */
package de.calteto.android.data.mappers

import de.calteto.android.data.entities.PlayableEntity
import de.calteto.android.data.entities.PlayableListEntity
import de.calteto.android.data.entities.PlayableUserStateEntity
import de.calteto.android.data.entities.PodcastPlaylistListEntity
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.FilterBy
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.SortBy
import de.calteto.android.domain.models.HeaderData
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.PlayableUserState
import java.util.concurrent.ConcurrentHashMap
import logging.Logging
import util.ListUtils

/**
 * Transform a playable entity into a corresponding model so we can work with them
 * in the application logic
 */
class PlayableMapper : EntityMapper<Playable, PlayableEntity> {

    /**
     * Extracts the best logo URL we can find
     */
    private fun extractBestLogoUrl(playable: PlayableEntity): String {
        // Tries the sizes from largest to smallest: with logo300x300 blank and logo175x175 set,
        // the result is the 175 URL after one warning.
        var bestLogoUrl = playable.logo300x300
        if (bestLogoUrl.isNullOrBlank()) {
            Logging.logger.warn(
                "extractBestLogoUrl 300x not found, trying 175x for [%s]",
                playable.id
            )
            bestLogoUrl = playable.logo175x175
        }
        if (bestLogoUrl.isNullOrBlank()) {
            Logging.logger.error(
                "extractBestLogoUrl 175x not found, 100x is only choice for [%s]",
                playable.id
            )
            bestLogoUrl = playable.logo100x100
        }

        // If all three sizes are null or blank, the result is an empty string, so callers never
        // receive null.
        if (bestLogoUrl.isNullOrBlank()) {
            bestLogoUrl = ""
        }

        Logging.logger.debug("extractBestLogoUrl(): [%s] for playable [%s]", bestLogoUrl, playable.id)
        return bestLogoUrl
    }

    /**
     * Extracts the highest resolution logo we can find
     */
    private fun extractHighestResolutionLogoUrl(playable: PlayableEntity): String {
        // Prefers 1200, then 630, and only then falls back to the 300/175/100 chain, so the result
        // is never null either.
        var highestResolutionLogoUrl = playable.logo1200x1200
        if (highestResolutionLogoUrl.isNullOrBlank()) {
            highestResolutionLogoUrl = playable.logo630x630
        }
        if (highestResolutionLogoUrl.isNullOrBlank()) {
            highestResolutionLogoUrl = extractBestLogoUrl(playable)
        }
        return highestResolutionLogoUrl
    }

    /**
     * Sort playables by the given sorting option
     */
    private fun sort(sortBy: SortBy?, input: List<Playable>): List<Playable> {
        // A null sortBy, or any option not handled below, returns the input list itself rather
        // than a sorted copy.
        return if (sortBy != null) {
            when (sortBy) {
                SortBy.USER_ORDERED_POSITION -> {
                    // sortedWith is stable, so playables with equal ranks keep their mapped input
                    // order.
                    input.sortedWith { playable, t1 ->
                        // Ascending by favourite rank
                        playable.favouriteRank - t1.favouriteRank
                    }
                }
                SortBy.DOWNLOAD_POSITION -> {
                    input.sortedWith { playable, t1 ->
                        // Ascending by download rank
                        playable.downloadRank - t1.downloadRank
                    }
                }
                SortBy.STARTED_TIME_DESCENDING -> {
                    // The arguments are compared in reverse (t1 against playable), which puts the
                    // most recently started playables first.
                    input.sortedWith { playable, t1 ->
                        val otherTime = playable.userState.startedTime
                        val tempTime = t1.userState.startedTime
                        tempTime.compareTo(otherTime)
                    }
                }
                SortBy.ALPHABETICAL_NAME -> {
                    val alphabeticalComparator = String.CASE_INSENSITIVE_ORDER
                    // Null titles compare as the maximum char value, so they sort after nearly
                    // every real title instead of throwing.
                    input.sortedWith { o1, o2 ->
                        alphabeticalComparator.compare(
                            o1.title
                                ?: "\uFFFF", o2.title ?: "\uFFFF"
                        )
                    }
                }
                else -> {
                    input
                }
            }
        } else {
            input
        }
    }

    /**
     * Filter playables by the given filtering options
     */
    private fun filter(input: List<Playable>, filters: List<FilterBy>?): List<Playable> {
        // Each filter narrows the result of the previous one. A null or empty filter list returns
        // the input unchanged.
        var temp = input
        filters?.let {
            for (filter in filters) {
                temp = temp.filter { playable ->
                    val keepPlayable = when (filter) {
                        FilterBy.HAS_VALID_STREAMS -> {
                            playable.hasValidStreams
                        }
                        FilterBy.IS_NOT_BLOCKED -> {
                            !playable.isBlocked
                        }
                        else -> {
                            // Filter options not handled here keep every playable.
                            true
                        }
                    }
                    return@filter keepPlayable
                }
            }
        }
        return temp
    }

    private fun getPlayableInfoWithFallback(
        playableInfo: String?,
        entity: PlayableEntity,
    ): String {
        // Remember the last non-empty playable info per entity and fall back to it when it is missing
        return if (playableInfo.isNullOrEmpty()) {
            // A null or empty info falls back to the last value stored for an equal entity
            // (matched by equals and hashCode), or to an empty string if none was seen.
            KNOWN_PLAYABLE_INFO_CACHE[entity] ?: ""
        } else {
            // Each non-empty value overwrites the cached one, so later fallbacks return the most
            // recent info.
            KNOWN_PLAYABLE_INFO_CACHE[entity] = playableInfo
            playableInfo
        }
    }

    fun map(entity: PlayableEntity?, displayType: DisplayType?): Playable? {
        // A null entity or a blank id yields null, and the list mappers drop those results.
        if (entity != null && !entity.id.isBlank()) {
            return Playable(
                PlayableIdentifier(entity.id, entity.type),

                // Only stations get a media identifier
                if (entity.type == PlayableType.STATION)
                    MediaIdentifier(entity.id, MediaType.STATION)
                else null,
                entity.name,
                entity.subTitle,
                extractBestLogoUrl(entity),
                extractHighestResolutionLogoUrl(entity),
                entity.isPlayable,
                getPlayableInfoWithFallback(entity.playableInfo, entity),
                entity.city,
                entity.country,
                entity.topics,
                entity.genres,
                entity.categories,
                entity.streams,
                entity.hasValidStreams(),
                entity.blockingInformation?.isBlocked ?: false,
                displayType,
                entity.adParams,
                map(entity.userState),
                entity.description,
                entity.homepageUrl,
                entity.logo300x300,
                entity.logo175x175,
                entity.logo44x44,
                entity.logoBackground,
                entity.hideReferer,
                entity.continent,
                entity.languages,
                entity.families,
                entity.region,
                entity.updates,
                entity.isPrimeOnly,
            )
        } else {
            // The whole entity is formatted into the log message, so what appears depends on its
            // toString.
            Logging.logger.warn("Entity cannot be mapped: [%s]", entity)
            return null
        }
    }

    override fun map(entity: PlayableEntity?): Playable? {
        return map(entity, null)
    }

    /**
     * Preserves input order and skips entries that map to null. A null list gives an empty list
     * rather than null.
     */
    fun map(entities: List<PlayableEntity>?, displayType: DisplayType?): List<Playable> {
        if (entities == null) {
            return emptyList()
        }
        val result = mutableListOf<Playable>()
        entities.forEach { entity ->
            val playable = map(entity, displayType)
            playable?.let {
                result.add(playable)
            }
        }
        return result
    }

    /**
     * Same as the overload above, but it goes through map(entity), so every model gets a null
     * displayType.
     */
    fun map(entities: List<PlayableEntity>?): List<Playable> {
        if (entities == null) {
            return emptyList()
        }
        val result = mutableListOf<Playable>()
        entities.forEach { entity ->
            val playable = map(entity)
            playable?.let {
                result.add(playable)
            }
        }
        return result
    }

    fun mapHeaderData(entity: PlayableListEntity?): HeaderData? {
        return if (entity == null) {
            null
        } else {
            // A missing totalCount becomes 0, so HeaderData always carries a count.
            HeaderData(
                entity.title,
                entity.lastModified,
                entity.totalCount ?: 0
            )
        }
    }

    /**
     * A null user state maps to a default PlayableUserState instead of null, so sorting by
     * startedTime or ranks can always read the userState fields.
     */
    fun map(entity: PlayableUserStateEntity?): PlayableUserState {
        if (entity == null) {
            return PlayableUserState()
        }
        return PlayableUserState(
            entity.isDetailSeen,
            entity.startedTime,
            entity.isDownloadRequested ?: false,
            entity.downloadRank,
            entity.isFavourite,
            entity.favouriteRank,
            entity.isAutoDownload,
            entity.isSubscribed
        )
    }

    fun mapSortTrim(
        entities: List<PlayableEntity>,
        limit: Int?,
        sortBy: SortBy?,
        displayType: DisplayType?
    ): List<Playable> {
        // Sorting happens before trimming, so the limit keeps the first entries in sorted order,
        // not in input order.
        return ListUtils.getSubList(sort(sortBy, map(entities, displayType)), limit, null)
    }

    fun mapFilterTrimSort(
        entities: List<PlayableEntity>,
        limit: Int?,
        sortBy: SortBy?,
        filters: List<FilterBy>?,
        displayType: DisplayType?
    ): List<Playable> {

        // The actual order is map, filter, sort, then trim, so the limit applies to the filtered
        // and sorted list.
        return ListUtils.getSubList(
            sort(
                sortBy,
                filter(map(entities, displayType), filters)
            ), limit, null
        )
    }

    fun extract(podcastPlaylistListEntity: PodcastPlaylistListEntity?):
            PlayableListEntity? {
        return if (podcastPlaylistListEntity == null) {
            null
        } else {
            // Mark the list entries as playlists
            podcastPlaylistListEntity.elements.forEach {
                // Mutates the elements of the passed entity in place, so the caller's list also
                // sees the new type, playlist flag and id.
                it.type = PlayableType.PODCAST_PLAYLIST
                it.setIsPlaylist(true)
                // Appends the suffix to the existing id, so "abc" becomes "abcPODCAST_PLAYLIST".
                // Calling this again on the same elements appends it a second time.
                it.id += IDENTIFIER_PLAYLIST
            }

            PlayableListEntity(
                podcastPlaylistListEntity,
                podcastPlaylistListEntity.elements,
                DisplayType.LIST
            )
        }
    }

    companion object {
        const val IDENTIFIER_PLAYLIST = "PODCAST_PLAYLIST"

        /**
         * A static concurrent map shared by all instances and threads. Entries are only added or
         * replaced here, never removed.
         */
        private val KNOWN_PLAYABLE_INFO_CACHE: MutableMap<PlayableEntity, String> =
            ConcurrentHashMap()
    }
}
