/*
 * Supplies highlight lists, ad-free station and podcast teaser carousels, and the user's merged
 * interest tags by combining remote config callbacks, network detail lookups and the local
 * database. The ad-free path runs through a SimpleResource: loadRawData waits for the remote
 * config, keeps the whole config in remoteData, tags and saves its playables, and map later joins
 * that stored config with the elements read back from the database. Highlights come from remote
 * config resources. Each emission filters the highlights, starts one network refresh per highlight
 * that stores playable details in the database, and returns the mapped highlights that
 * fetchHighlightList later reads locally. mergeUserInterests turns onboarding selections into
 * station and podcast tags, pads both sets with remote defaults, then persists and preloads them.
 */
package de.calteto.android.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.calteto.android.data.api.ApiData
import de.calteto.android.data.datasources.DatabaseDataSource
import de.calteto.android.data.datasources.RadioNetworkDataSource
import de.calteto.android.data.datasources.RemoteConfigManager
import de.calteto.android.data.datasources.packets.ListKey
import de.calteto.android.data.datasources.packets.RepoData
import de.calteto.android.data.entities.PlayableEntity
import de.calteto.android.data.entities.PlayableListEntity
import de.calteto.android.data.entities.firebase.HighlightsEntity
import de.calteto.android.data.entities.firebase.TeaserCarouselConfigEntity
import de.calteto.android.data.mappers.HighlightsMapper
import de.calteto.android.data.mappers.PlayableMapper
import de.calteto.android.data.rulesets.TimeoutRuleBase
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.FirebaseListSystemName
import de.calteto.android.domain.consts.ListSystemName
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.SortBy
import de.calteto.android.domain.consts.StaticStationListSystemName
import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.Tag
import de.calteto.android.domain.models.TeaserCarouselConfig
import de.calteto.android.domain.models.UiListItem
import de.calteto.android.domain.models.firebase.Highlight
import de.calteto.android.domain.models.firebase.OnboardingTag
import app.data.AppSettings
import app.data.HighlightRepository
import app.data.Location2
import app.data.Resource
import app.data.TagRepository2
import logging.Logging
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.IOException

/**
 * Passes the timeout rules to CombinedRepository, whose resource helpers (SimpleResource,
 * PagedResource, RemoteResource) drive the loading paths below; databaseProcessor is internal
 * rather than private, so code in the same module can reach it.
 */
class ExternalListRepository(
    internal val databaseProcessor: DatabaseDataSource,
    private val networkProcessor: RadioNetworkDataSource,
    private val highlightsMapper: HighlightsMapper,
    private val playableMapper: PlayableMapper,
    private val tagRepository: TagRepository2,
    private val preferences: AppSettings,
    timeoutRuleBase: TimeoutRuleBase
) : CombinedRepository(timeoutRuleBase), HighlightRepository {

    override fun fetchAdFreeStations(): LiveData<Resource<TeaserCarouselConfig?>> {
        // The key names the fixed ad-free list, so database reads and saves for this config always
        // use that single list.
        val configRepoData: RepoData<ListKey> = RepoData.of(ListKey(StaticStationListSystemName.STATIONS_REMOTE_AD_FREE))

        // shouldFetch returns true, so every call asks remote config again instead of relying only
        // on stored data.
        return object : SimpleResource<PlayableListEntity, TeaserCarouselConfig, ListKey>(configRepoData) {
            // Workaround: save the whole config for later mapping instead of just the list of playables
            private var remoteData: TeaserCarouselConfigEntity? = null

            // Emits the first available ad-free config and closes, or cancels when no config follows
            fun awaitAdFreeStationsCallback(): Flow<TeaserCarouselConfigEntity> = callbackFlow {
                // A null config on the initial callback is ignored so the flow keeps waiting for a
                // later update; a null on any later callback ends the flow by cancelling it
                // instead of emitting.
                RemoteConfigManager.subscribeAdFreeStations { configEntity, isInitialCallback ->
                    Logging.logger.debug("subscribeAdFreeStations onUpdate called with %s", configEntity != null)
                    if (configEntity != null) {
                        trySendBlocking(configEntity)
                        close()
                    } else if (!isInitialCallback) {
                        cancel()
                    }
                }
                // callbackFlow requires awaitClose to keep the producer open until close() or
                // cancel() runs; without it the builder fails at runtime.
                awaitClose()
            }

            override fun getRemoteSource(): RemoteSource {
                return RemoteSource.RAW
            }

            override fun loadLocalData(): LiveData<PlayableListEntity> {
                return databaseProcessor.fetchPlayableList(configRepoData) as LiveData<PlayableListEntity>
            }

            override fun loadRawData(apiData: ApiData<ListKey>): PlayableListEntity? {
                // runBlocking blocks the calling thread until the callback delivers a config or
                // the flow ends, and firstOrNull takes only that first config.
                val result = runBlocking { awaitAdFreeStationsCallback().firstOrNull() }
                // A config is accepted only with at least one playable and a non-blank headline;
                // otherwise null is returned and nothing is saved.
                if (result != null && !result.playables.isNullOrEmpty() && !result.headline.isNullOrBlank()) {
                    // Kept for map, which needs the headline, buttons and carousel items that the
                    // saved PlayableListEntity does not carry; until this is set, map yields null.
                    remoteData = result
                    val identifier = apiData.key.list.identifier
                    val playables = result.playables
                    for (playable in playables) {
                        // Each playable's families are replaced by the single ad-free identifier
                        // and it is marked prime-only before the list is saved.
                        playable.setFamilies(listOf(StaticStationListSystemName.STATIONS_REMOTE_AD_FREE.identifier))
                        playable.setPrimeOnly(true)
                    }
                    return PlayableListEntity(identifier, playables, PlayableType.STATION)
                }
                return null
            }

            override fun map(entity: PlayableListEntity): TeaserCarouselConfig? {
                // Builds the carousel from the stored remote config plus the elements read back
                // from the database, so the playables come from the local copy rather than the raw
                // callback data.
                return validateAndMapNew(remoteData, PlayableType.STATION, entity.elements)
            }

            override fun saveRemoteResult(data: PlayableListEntity, apiData: ApiData<ListKey>) {
                databaseProcessor.savePlayableList(data, apiData)
            }

            override fun updateLocalDataAsync(entity: PlayableListEntity): PlayableListEntity {
                return databaseProcessor.updatePlayables(entity)
            }

            override fun shouldFetch(requestData: ApiData<ListKey>?): Boolean {
                return true
            }
        }.getMappedResource() as LiveData<Resource<TeaserCarouselConfig?>>

    }

    /**
     * Reads the highlight list only from the database, unsorted (SortBy.NONE); the entries there
     * are written by updateHighlight when getHighlightsUpdates runs.
     */
    override fun fetchHighlightList(
        highlightListName: ListSystemName,
        limit: Int,
        displayType: DisplayType?
    ): LiveData<Resource<List<UiListItem?>?>?>? {

        val response = RepoData.of<ListKey>(ListKey(highlightListName))

        return object : PagedResource<PlayableEntity, UiListItem, ListKey, PlayableListEntity>(response) {
            override fun loadLocalData() = databaseProcessor.fetchPlayablesForList(response, SortBy.NONE, true)

            override fun map(entity: PlayableEntity): Playable? {
                return playableMapper.map(entity, displayType)
            }

            // Returning false skips a remote refresh when the paged list starts, leaving the
            // database as the only source.
            override fun shouldRefreshInitially(repoData: RepoData<ListKey>): Boolean {
                return false
            }
        }.getMappedResource() as LiveData<Resource<List<UiListItem?>?>?>

    }

    override fun fetchPodcastTeaserCarousel(): LiveData<TeaserCarouselConfig?> {
        // The value is set only when a config passes validation, so a null or invalid update
        // leaves the last good carousel in place; isInitialCallback is not used here.
        val result: MutableLiveData<TeaserCarouselConfig?> = MediatorLiveData()
        RemoteConfigManager.subscribeTeaserPodcasts { configEntity, isInitialCallback ->
            if (configEntity != null) {
                val config: TeaserCarouselConfig? = validateAndMapExisting(configEntity, PlayableType.PODCAST)
                if (config != null) {
                    result.value = config
                }
            }
        }
        return result
    }

    override fun getHighlightsUpdates(location: Location2): LiveData<Resource<List<Highlight>>> {
        Logging.logger.debug("getHighlightsUpdates called with: location = [%s]", location)

        val result = RemoteConfigManager.getHighlightsUpdates(location)
        // The transformation runs on each remote config emission and has a side effect: besides
        // mapping, updateAndExtractHighlights starts a network refresh for every valid highlight.
        return result.map { highlightsResource -> updateAndExtractHighlights(highlightsResource as Resource<List<HighlightsEntity>?>) }
    }

    /**
     * Cities, countries, genres and topics become station tags, categories become podcast tags,
     * and languages become both station and podcast language tags; each tag carries the selected
     * topic's name. For example, one selection with languages [x] and categories [y, z] gives
     * stations {x} and podcasts {x, y, z} before padding.
     */
    override fun mergeUserInterests(
        selectedTags: List<OnboardingTag>,
        minStationLists: Int,
        minPodcastLists: Int
    ): Set<Tag> {

        // Sets keep a value that is listed under several selections from being added twice, as
        // long as the Tags compare equal.
        val stations = mutableSetOf<Tag>()
        val podcasts = mutableSetOf<Tag>()


        for (topic in selectedTags) {

            if (!topic.cities.isNullOrEmpty()) {
                topic.cities?.let { it ->
                    stations.addAll(it.map { city ->
                        Tag(city, TagType.STATION_CITY, topic.getName())
                    })
                }

            }
            if (!topic.countries.isNullOrEmpty()) {
                topic.countries?.let { it ->
                    stations.addAll(it.map { country ->
                        Tag(
                            country,
                            TagType.STATION_COUNTRY,
                            topic.getName()
                        )
                    })
                }
            }
            if (!topic.genres.isNullOrEmpty()) {
                topic.genres?.let { it ->
                    stations.addAll(it.map { genre ->
                        Tag(
                            genre,
                            TagType.STATION_GENRE,
                            topic.getName()
                        )
                    })
                }
            }
            // Each language is added twice on purpose: once as a station language tag and once as
            // a podcast language tag.
            if (!topic.languages.isNullOrEmpty()) {
                topic.languages?.let { it ->
                    stations.addAll(it.map { language ->
                        Tag(
                            language,
                            TagType.STATION_LANGUAGE,
                            topic.getName()
                        )
                    })
                }

                topic.languages?.let { it ->
                    podcasts.addAll(it.map { language ->
                        Tag(
                            language,
                            TagType.PODCAST_LANGUAGE,
                            topic.getName()
                        )
                    })
                }

            }
            if (!topic.topics.isNullOrEmpty()) {
                topic.topics?.let { it ->
                    stations.addAll(it.map { topicName ->
                        Tag(
                            topicName,
                            TagType.STATION_TOPIC,
                            topic.getName()
                        )
                    })
                }
            }
            if (!topic.categories.isNullOrEmpty()) {
                topic.categories?.let { it ->
                    podcasts.addAll(it.map { category ->
                        Tag(
                            category,
                            TagType.PODCAST_CATEGORY,
                            topic.getName()
                        )
                    })
                }
            }

        }


        Logging.logger.verbose("mergeUserInterests: stations {%s} and podcasts {%s}", stations, podcasts)
        // Pads each set with remote defaults only up to its own minimum; sets already at or above
        // the minimum are left unchanged.
        fillWithDefaults(stations, minStationLists, PlayableType.STATION)
        fillWithDefaults(podcasts, minPodcastLists, PlayableType.PODCAST)
        Logging.logger.verbose("mergeUserInterests filled: stations {%s} and podcasts {%s}", stations, podcasts)

        // The union is what is stored in preferences, preloaded by the tag repository and
        // returned, so all three always see the same set.
        val tags = stations + podcasts
        preferences.setUserInterests(tags)
        tagRepository.preloadPlayablesByTags(tags)

        return tags
    }

    /**
     * Does nothing beyond a warning when the entity or its systemName is null; otherwise it
     * refreshes one highlight list keyed by that system name.
     */
    private fun updateHighlight(entity: HighlightsEntity?) {
        val listId = entity?.systemName
        if (listId == null) {
            Logging.logger.warn("Cannot update invalid highlight [%s]", entity)
            return
        }

        val repoData: RepoData<ListKey> = RepoData.of(ListKey(FirebaseListSystemName(listId)))

        val remoteResult: CombinedRepository.RemoteResource<ListKey, List<PlayableEntity>> = object : CombinedRepository.RemoteResource<ListKey, List<PlayableEntity>>(repoData) {
            @Throws(IOException::class)
            override fun loadRemoteApiData(apiData: ApiData<ListKey>): Response<List<PlayableEntity>> {
                // The playable ids are joined with commas into one request, e.g. ["a", "b"]
                // becomes "a,b", and are fetched for the highlight's own type.
                return networkProcessor.getDetailsForPlayables(entity!!.playables!!.joinToString(","), entity.type)
            }

            override fun saveRemoteResult(data: List<PlayableEntity>, apiData: ApiData<ListKey>) {
                Logging.logger.debug("saveRemoteResult called with: data = [%s], apiData = [%s]", data, apiData)
                // The mapper combines the fetched details with the highlight entity and the list's
                // default display type before the result is saved under this list's key.
                val validEntities = highlightsMapper.map(data, entity, repoData.getKey().getList().getDefaultDisplayType())
                databaseProcessor.savePlayableList(validEntities, apiData, true)
            }

            override fun validate(data: List<PlayableEntity>): Boolean {
                Logging.logger.debug("validate called with: entities = [%s]", data)
                // Checks the fetched playables against the highlight's own type before
                // saveRemoteResult stores them.
                return PlayableListEntity.validatePlayables(data, entity!!.type)
            }
        }

        // Starts the remote load; its result is not returned, and readers reach it only through
        // the database, for example via fetchHighlightList.
        remoteResult.refresh()
    }

    private fun updateHighlights(entities: List<HighlightsEntity>) {
        for (entity in entities) {
            updateHighlight(entity)
        }
    }

    /**
     * Keeps the input's status and replaces its data. When no highlights pass getValidHighlights,
     * it returns an empty list and starts no refreshes.
     */
    private fun updateAndExtractHighlights(input: Resource<List<HighlightsEntity>?>): Resource<List<Highlight>> {
        val entities = highlightsMapper.getValidHighlights(input.data)
        val listStatus = input.status

        if (entities.isEmpty()) {
            Logging.logger.warn("updateAndExtractHighlights(): No non-expired highlights")
            return Resource(listStatus, emptyList())
        }
        updateHighlights(entities)
        val merged = highlightsMapper.mapHighlights(entities)

        return Resource(listStatus, merged)
    }

    private fun validateAndMapNew(
        configEntity: TeaserCarouselConfigEntity?,
        playableType: PlayableType,
        newValidElements: List<PlayableEntity>?
    ): TeaserCarouselConfig? {

        // A missing config or a blank headline rejects the whole carousel regardless of its items.
        if (configEntity == null || configEntity.headline.isNullOrBlank()) {
            Logging.logger.warn("Invalid config found: {%s}", configEntity)
            return null
        }

        // Carousel items without a playableId are dropped, e.g. three items with one blank id
        // leave two.
        val validCarouselItems = configEntity.carouselItems?.filter {
            // Return true if playableId is not blank to include this CarouselItem in the filtered list
            !it.playableId.isNullOrBlank()
        }?.toMutableList()

        val validPlayables = newValidElements?.filter {
                                                        //  Return true if PlayableEntity is valid
            PlayableEntity.validate(it, playableType)
                                                      }?.toMutableList()

        // Null is returned only when both the carousel items and the playables are empty or
        // missing; one non-empty group is enough to build a config.
        if (validCarouselItems.isNullOrEmpty() && validPlayables.isNullOrEmpty()) {
            Logging.logger.warn("Config with invalid content found: {%s}", configEntity)
            return null
        }

        val mappedPlayables = playableMapper.map(validPlayables)

        return TeaserCarouselConfig(
            configEntity.pagingIntervalSeconds,
            configEntity.headline,
            configEntity.subline,
            configEntity.buttonLabel,
            configEntity.buttonLabelPrime,
            validCarouselItems,
            mappedPlayables,
            configEntity.buttonTargetType,
            configEntity.buttonTargetId
        )
    }

    /**
     * Uses the playables carried inside the config itself, unlike the ad-free path, which passes
     * elements read from the database.
     */
    private fun validateAndMapExisting(entity: TeaserCarouselConfigEntity?, playableType: PlayableType): TeaserCarouselConfig? {

        return validateAndMapNew(entity, playableType, entity?.playables)
    }

    /**
     * Adds defaults in the order remote config returns them, skipping any whose systemName is
     * already in the set, and stops once targetSize is reached. Example: target 3, set {A},
     * defaults [A, B, C, D] gives {A, B, C}, and D is never added. If the defaults run out first,
     * the set stays below the target.
     */
    private fun fillWithDefaults(inSet: MutableSet<Tag>, targetSize: Int, playableType: PlayableType) {
        if (inSet.size < targetSize) {
            val defaults = RemoteConfigManager.getSelectionDefaults(playableType)

            // Add each default that is not selected yet until the target size is reached
            for (selectionDefault in defaults) {
                // Only systemName is compared, so an existing tag with the same name but another
                // type still counts as present.
                val hit = inSet.filter {
                    (it.systemName == selectionDefault.systemName)
                }.isNotEmpty()

                if (!hit) {
                    val tagType = TagType.of(selectionDefault.validatedTagTypeName, playableType)!!
                    inSet.add(
                        Tag(selectionDefault.validatedSystemName,
                     tagType,
                        selectionDefault.marketingName,
                        Tag.systemNameToSlug(selectionDefault.validatedSystemName, tagType))
                    )
                    // The equality check is enough because the set starts below the target and
                    // grows by one tag at a time.
                    if (inSet.size == targetSize) {
                        break
                    }
                }
            }
        }
    }
}
