/*
 * Turns repository requests into blocking Retrofit calls on RadioNetApi and hands the responses
 * back to the repository layer. Requests arrive as ApiData or RepoData objects carrying a key, a
 * page count and an offset, and sometimes a dependency such as a Location or a station id String,
 * which assertDependency extracts and type-checks. Most paged calls pass the count through
 * verifyCount, which rejects anything above 100, and the offset through verifyOffset, which turns
 * negatives into 0. Some results are reshaped before being returned: single episodes and playables
 * are matched against the requested id, and tag maps are flattened and annotated. A null return
 * means either that no request was made for that case or that no usable result came back.
 */
package de.calteto.android.data.datasources;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.datasources.packets.DetailKey;
import de.calteto.android.data.datasources.packets.EpisodeListKey;
import de.calteto.android.data.datasources.packets.EpisodeOwnersKey;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.SearchKey;
import de.calteto.android.data.datasources.packets.SongKey;
import de.calteto.android.data.datasources.packets.TagKey;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.EpisodeWrapper;
import de.calteto.android.data.entities.NowPlayingEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.consts.StationListSystemName;
import de.calteto.android.domain.consts.TagType;

import iol.session.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import logging.Logging;

import retrofit2.Response;

import rk.AppUtils;

import app.state.StateHolder;

/**
 * Fetches data from remote web service.
 */
public final class RadioNetworkDataSource extends DataSource implements NetworkDataSource {

    /**
     * Passed to Logging.logger.tag before every log message in this class.
     */
    private static final String TAG = RadioNetworkDataSource.class.getSimpleName();
    /**
     * Sent as the subscriberType value in every subscription upload built by getAirshipParams.
     */
    private static final String SUBSCRIBER_TYPE = "android";
    /**
     * Largest page size the backend accepts. verifyCount rejects anything above it, and
     * getSongList always requests exactly this many.
     */
    private static final int PAGE_COUNT_LIMIT = 100;
    /**
     * Offset used for the song list, and the replacement for negative offsets in verifyOffset.
     */
    private static final int DEFAULT_OFFSET = 0;

    /**
     * Retrofit service interface. Every network request in this class goes through it and is run
     * synchronously with execute(), blocking the calling thread.
     */
    private final RadioNetApi mApi;

    /**
     * The state holder is only handed to the DataSource superclass; this class itself keeps just
     * the API.
     */
    public RadioNetworkDataSource(final RadioNetApi api, final StateHolder globalStates) {
        super(globalStates);
        mApi = api;
    }

    // ===========================================================================
    // Internal - Convenience
    // ===========================================================================

    /**
     * This method is quite hacky and would be considered bad code style outside this repository!
     * <p>
     * The idea is to reuse this class for any DataSource calls that need extra dependencies like
     * location or other data. Since the dependency might vary depending on the ApiData instance
     * we have to "hack around the type system" like this.
     *
     * @param apiData       a non-null instance of {@link ApiData} of any type
     * @param dependencyCls the class type of the dependency - MUST be same as {@link RepoData#getDependency()}
     * @param <T>           the type of the dependency
     * @return an instance of the requested class which is also {@link RepoData#getDependency()}
     * @throws IOException if the dependency was not an instance of the same class as requested
     */
    private <T> T assertDependency(final RepoData<?> apiData, final Class<T> dependencyCls) throws IOException {
        // The dependency is whatever the caller attached to the request, e.g. a Location for local
        // stations or a station id String for similar stations and families.
        final Object dependency = apiData.getDependency();

        // A null dependency also fails isInstance, so a missing dependency ends in the same
        // IOException as a wrong type.
        if (!dependencyCls.isInstance(dependency)) {
            throw new IOException("Bad API data, wrong dependency. Expected "
                    + dependencyCls + " but found " + dependency);
        }

        // The unchecked cast is sound because isInstance succeeded for the same Class object.
        return (T) dependency;
    }

    /**
     * Takes a {@link PlayableListEntity} whose elements are then used as subdomains for a new query
     *
     * @param nowPlayingEntity the list containing elements with subdomains as ids
     * @return a string with distinct ids which can then be used to query the API
     */
    private String extractSubdomains(final PlayableListEntity nowPlayingEntity) {
        // A HashSet drops duplicate ids, so a list with ids a, b, a yields two entries. The joined
        // order follows the set's iteration order, not the list's.
        final Collection<String> resultList = new HashSet<>();

        for (final PlayableEntity entity : nowPlayingEntity.getElements()) {
            resultList.add(entity.getId());
        }

        return AppUtils.join(resultList);
    }

    /**
     * Fetches fresh {@link RecommendationEntity} from the API and returns it.
     *
     * @return recommendations
     * @throws IOException
     */
    private Response<RecommendationEntity> fetchPodcastRecommendations() throws IOException {
        // Blocking call. The raw response, successful or not, goes straight to the caller.
        return mApi.getPodcastRecommendations().execute();
    }

    /**
     * Fetches fresh {@link RecommendationEntity} from the API and returns it.
     *
     * @return recommendations
     * @throws IOException
     */
    private Response<RecommendationEntity> fetchStationRecommendations() throws IOException {
        return mApi.getStationRecommendations().execute();
    }

    @Nullable
    private String findLanguageString() {
        // Only the language part of the current locale is used, e.g. "de" for a German locale. It
        // is looked up in the remote-config language mappings, and the method is nullable for the
        // case where that lookup yields nothing.
        final String currentLocaleLanguageCode = AppUtils.getCurrentLocale().getLanguage();
        return RemoteConfigManager.INSTANCE.getLanguageMappings().get(currentLocaleLanguageCode);
    }

    /**
     * Finds the episode with the given Id in the response. <br>
     * This should only contain one item, but we test for the given id, just to be sure.
     *
     * @param episodeId   the requested id
     * @param fullReponse the response body
     * @return a non-null episode entity, if found, or null, if none matched
     */
    @Nullable
    private EpisodeEntity findRequestedEpisode(final String episodeId, final Response<EpisodeWrapper> fullReponse) {
        // Unsuccessful responses, missing bodies and empty episode lists all yield null. This lets
        // fetchEpisodeById fall back to the error body or a logged null.
        if (!fullReponse.isSuccessful() || fullReponse.body() == null || CollectionUtils.isEmpty(fullReponse.body().getEpisodes())) {
            return null;
        }

        // With exactly one episode, that episode is returned without comparing its id. Only when
        // the count differs is the list searched for the requested id.
        if (fullReponse.body().getEpisodes().size() != 1) {
            Logging.logger.tag(TAG);
            Logging.logger.error("Expected exactly 1 episode, but found [%d], backend error?", fullReponse.body().getEpisodes().size());
        } else {
            return fullReponse.body().getEpisodes().get(0);
        }

        // Example: requesting id 7 and receiving episodes 5 and 7 logs the count error, then
        // returns episode 7. Receiving 5 and 6 returns null.
        for (final EpisodeEntity episode : fullReponse.body().getEpisodes()) {
            if (episodeId.equals(episode.getId())) {
                return episode;
            }
        }
        return null;
    }

    /**
     * Create request parameters
     *
     * @param podcastIds       the list of ids for all subscription podcasts
     * @param airshipChannelId airship-specific ID to identify the user
     * @param androidId        android-specific ID to identify the device
     */
    private HashMap<String, Object> getAirshipParams(final List<String> podcastIds, final String airshipChannelId, final String androidId) {
        // Keys are the field names the subscription endpoint receives. The podcast id list is put
        // in as a list, not joined into a string.
        final HashMap<String, Object> data = new HashMap<>();
        data.put("applicationID", androidId);
        data.put("podcastIDs", podcastIds);
        data.put("subscriberID", airshipChannelId);
        data.put("subscriberType", SUBSCRIBER_TYPE);

        return data;
    }

    @Nullable
    private Response<List<PlayableEntity>> getFullResponse(final String id, final PlayableType type) throws IOException {
        // Only STATION and PODCAST have detail endpoints. Any other type logs an error and makes
        // the method return null without sending a request.
        switch (type) {
            case STATION:
                return mApi.getStationDetails(id).execute();
            case PODCAST:
                return mApi.getPodcastDetails(id).execute();
            default:
                Logging.logger.tag(TAG);
                Logging.logger.error("Unknown playable type [%s]", type);
        }
        return null;
    }

    @Nullable
    private Response<PlayableListEntity> getListResponse(@NonNull final ApiData<ListKey> apiData) throws IOException {
        // Dispatches on the runtime class of the list system name. A name of neither kind is
        // logged and produces null without a request.
        if (apiData.getKey().getList() instanceof StationListSystemName) {
            return getStationListResponse(apiData);
        } else if (apiData.getKey().getList() instanceof PodcastListSystemName) {
            return getPodcastListResponse(apiData);
        } else {
            Logging.logger.tag(TAG);
            Logging.logger.error("Unknown system name type [%s]", apiData.getKey().getList());
        }
        return null;
    }

    /**
     * Will load local stations data. Requires latitude/longitude in API request.
     * <p>
     * Require all arguments not-null to be supplied
     */
    @Nullable
    private Response<PlayableListEntity> getLocalStationsResponse(@NonNull final ApiData<ListKey> apiData) throws IOException {

        // Requested local stations without providing a location
        if (apiData.getDependency() == null) {
            Logging.logger.tag(TAG);
            Logging.logger.warn("No location found, request will be sent without lat/lon and API will decide");
            // Without a dependency, the overload that lacks coordinates is used, so the backend
            // picks the location.
            return mApi.getLocalStations(verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset()),
                    "")
                    .execute();
        }

        // We have a resolved location, map location values according to the blur factor
        final Location location = assertDependency(apiData, Location.class);
        // Both coordinates go through the superclass's getBlurredLocation before being sent. A
        // dependency that is present but not a Location makes assertDependency throw IOException.
        final double latitude = getBlurredLocation(location.getLatitude());
        final double longitude = getBlurredLocation(location.getLongitude());

        Logging.logger.tag(TAG);
        Logging.logger.verbose("Location found, sending API request with [%s, %s]",
                latitude,
                longitude);

        return mApi.getLocalStations(latitude,
                longitude,
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset()),
                "")
                .execute();
    }

    @Nullable
    private Response<PlayableListEntity> getPodcastListResponse(@NonNull final ApiData<ListKey> apiData) throws IOException {
        // Only static podcast names get special handling. Any other podcast list name is fetched
        // by its identifier through getPodcastsByName.
        if (apiData.getKey().getList() instanceof StaticPodcastListSystemName) {
            switch ((StaticPodcastListSystemName) apiData.getKey().getList()) {
                case PODCASTS_TOP:
                    return mApi.getPodcastsRanked(apiData.getCount(), apiData.getOffset()).execute();
                case PODCASTS_SIMILAR:
                    // Similar, last-listened and favourite podcast lists send no request here and
                    // yield null.
                    return null;
                case PODCASTS_IN_FAMILIES:
                    return getPodcastsInFamilyResponse(apiData);
                case LAST_LISTENED_PODCASTS:
                case PODCASTS_MY_FAVOURITES:
                    return null;
                case PODCASTS_OF_STATIONS:
                    // This list throws an unchecked exception instead of returning null, so
                    // callers must not route it here.
                    throw new IllegalStateException("Not available from v5 API");
                default:
                    return mApi.getPodcastsByName(apiData.getKey().getList().getIdentifier(),
                            verifyCount(apiData.getCount()),
                            verifyOffset(apiData.getOffset()),
                            "")
                            .execute();
            }
        } else {
            return mApi.getPodcastsByName(apiData.getKey().getList().getIdentifier(),
                    verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset()),
                    "")
                    .execute();
        }
    }

    @Nullable
    private Response<PlayableListEntity> getPodcastsInFamilyResponse(@NonNull final ApiData<ListKey> apiData) throws IOException {
        // The dependency must be a String station id. An empty string logs and returns null
        // without a request, while a non-String dependency throws IOException.
        final String stationId = assertDependency(apiData, String.class);

        if (!stationId.isEmpty()) {
            return mApi.getPodcastsInFamilies(stationId,
                    verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset()),
                    "")
                    .execute();
        }

        Logging.logger.tag(TAG);
        Logging.logger.verbose("No valid family found in dependency: [%s] - No request will be made",
                apiData.getDependency());
        return null;
    }

    @Nullable
    private Response<PlayableListEntity> getSimilarStationsResponse(@NonNull final ApiData<?> apiData) throws IOException {
        // A non-String or null dependency throws IOException before any request is sent.
        final String stationId = assertDependency(apiData, String.class);

        return mApi.getSimilarStations(stationId,
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset()),
                "")
                .execute();
    }

    @Nullable
    private Response<PlayableListEntity> getStationListResponse(@NonNull final ApiData<ListKey> apiData) throws IOException {
        if (apiData.getKey().getList() instanceof StaticStationListSystemName) {
            // The switch has no default: the other static names, and every non-static name, fall
            // through to the lookup by identifier below.
            switch ((StaticStationListSystemName) apiData.getKey().getList()) {
                // Last-listened and favourite stations are not requested here and yield null.
                case LAST_LISTENED_STATIONS:
                case STATIONS_MY_FAVOURITES:
                    return null;
                case STATIONS_LOCAL:
                    return getLocalStationsResponse(apiData);
                case STATIONS_SIMILAR:
                    return getSimilarStationsResponse(apiData);
                case STATIONS_IN_FAMILY:
                    return getStationsInFamilyResponse(apiData);
            }
        }
        return mApi.getStationsByName(apiData.getKey().getList().getIdentifier(),
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset()),
                "")
                .execute();
    }

    @Nullable
    private Response<PlayableListEntity> getStationsInFamilyResponse(@NonNull final ApiData<ListKey> apiData) throws IOException {
        // The station id from the dependency selects the family. Unlike the podcast family lookup,
        // an empty id is still sent.
        final String stationId = assertDependency(apiData, String.class);

        return mApi.getStationsInSameFamilyAs(stationId,
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset()),
                "")
                .execute();
    }

    @NonNull
    private List<TagEntity> getTagsAndSubtags(final String category, List<TagEntity> tags, PlayableType type) {
        final List<TagEntity> finalList = new ArrayList<>();
        for (TagEntity tag : tags) {
            // TagType.of depends only on the category and the type. So for one category either
            // every tag is kept or, when it yields null, the whole category is dropped; e.g. three
            // tags under an unmapped category give an empty list.
            final TagType tagType = TagType.of(category, type);
            if (tagType != null) {
                finalList.add(prepareTagEntity(tag, tagType, type));
            }
        }
        return finalList;
    }

    private List<TagEntity> getTagsInResponse(final Map<String, List<TagEntity>> map, PlayableType type) {
        final List<TagEntity> list = new ArrayList<>();
        // Flattens the category-to-tags map. Categories with null or empty lists are skipped, and
        // the rest are appended in the map's iteration order.
        for (Map.Entry<String, List<TagEntity>> stringListEntry : map.entrySet()) {
            if (!CollectionUtils.isEmpty(stringListEntry.getValue())) {
                list.addAll(getTagsAndSubtags(stringListEntry.getKey(), stringListEntry.getValue(), type));
            }
        }

        Logging.logger.tag(TAG);
        Logging.logger.debug("Exiting getTagsInResponse() with: [%s]", list);

        return list;
    }

    private TagEntity prepareTagEntity(TagEntity baseTag, TagType tagType, PlayableType type) {
        // Mutates the given entity in place and returns the same instance.
        baseTag.setTagType(tagType);
        if (!CollectionUtils.isEmpty(baseTag.getSubCategories())) {
            // Sub-categories get a fixed type by playable kind: PODCAST_CATEGORY for podcasts and
            // STATION_GENRE otherwise, whatever the parent's tag type. Each also records the
            // parent's id, so it can be related back to the parent.
            for (TagEntity subTag : baseTag.getSubCategories()) {
                if (type == PlayableType.PODCAST) {
                    subTag.setTagType(TagType.PODCAST_CATEGORY);
                } else {
                    subTag.setTagType(TagType.STATION_GENRE);
                }
                subTag.setParentId(baseTag.getId());
            }
        }
        return baseTag;
    }

    private int verifyCount(int count) {
        // Example: 100 passes unchanged and 101 throws UnsupportedOperationException. Zero and
        // negative counts are not checked here.
        if (count > PAGE_COUNT_LIMIT) {
            throw new UnsupportedOperationException("Backend has maxValue [" + PAGE_COUNT_LIMIT
                    + "] and we don't support combinable multi-request yet");
        }
        return count;
    }

    private <T extends PlayableEntity> Response<T> verifyIdInResponse(final String id, final Response<List<T>> fullResponse) {
        // Returns null both for a missing body and when no element carries the requested id. A
        // match is rewrapped as a new success response, so the original response's metadata is not
        // carried over.
        if (fullResponse.body() == null) {
            return null;
        }

        for (final T result : fullResponse.body()) {
            if (result.getId().equals(id)) {
                return Response.success(result);
            }
        }

        return null;
    }

    // ===========================================================================
    // Public API from DataSources
    // ===========================================================================

    @Override
    public Response<EpisodeEntity> fetchEpisodeById(@NonNull final ApiData<DetailKey> episodeApiData) throws IOException {
        // asStringKey supplies the episode id both for the request and for matching the result.
        final Response<EpisodeWrapper> fullReponse = mApi.getEpisodeById(episodeApiData.getKey().asStringKey()).execute();
        final EpisodeEntity result = findRequestedEpisode(episodeApiData.getKey().asStringKey(), fullReponse);

        // There are three outcomes: the found episode as a success, the server's code and error
        // body when present, or otherwise a logged null, e.g. for a successful response with no
        // episodes.
        if (result != null) {
            return Response.success(findRequestedEpisode(episodeApiData.getKey().asStringKey(), fullReponse));
        } else if (fullReponse.errorBody() != null) {
            return Response.error(fullReponse.code(), fullReponse.errorBody());
        } else {
            Logging.logger.tag(TAG);
            Logging.logger.warn("Error in fetchEpisodeById(%s) request. Response=[%s]", episodeApiData, fullReponse);
            return null;
        }
    }

    @Override
    public Response<List<EpisodeEntity>> fetchEpisodesById(Collection<String> episodeIds) throws IOException {
        // All ids go into one request, joined by AppUtils.join. Duplicates in the collection are
        // not removed here.
        final Response<EpisodeWrapper> fullReponse = mApi.getEpisodeById(AppUtils.join(episodeIds)).execute();

        // An empty or missing episode list counts as no result, so it falls through to the
        // error-body or null branches.
        if (fullReponse.isSuccessful()
                && fullReponse.body() != null
                && !CollectionUtils.isEmpty(fullReponse.body().getEpisodes())) {
            return Response.success(fullReponse.body().getEpisodes());
        } else if (fullReponse.errorBody() != null) {
            return Response.error(fullReponse.code(), fullReponse.errorBody());
        } else {
            Logging.logger.tag(TAG);
            Logging.logger.warn("Error in fetchEpisodesById(%s) request. Response = [%s]", episodeIds, fullReponse);
            return null;
        }
    }

    @Override
    public Response<EpisodeListEntity> fetchEpisodesByOwnerIds(@NonNull final ApiData<EpisodeOwnersKey> apiData) throws IOException {
        // Same endpoint as fetchEpisodesByPodcastIds, but here the podcast ids come from the key
        // as a collection and are joined first.
        return mApi.getEpisodesByPodcastIds(AppUtils.join(apiData.getKey().getPodcasts()),
                verifyCount(apiData.getCount()),
                apiData.getOffset())
                .execute();
    }

    @Override
    public Response<EpisodeListEntity> fetchEpisodesByPodcastIds(@NonNull final ApiData<EpisodeListKey> episodesApiData) throws IOException {
        return mApi.getEpisodesByPodcastIds(episodesApiData.getKey().getPodcastIds(),
                verifyCount(episodesApiData.getCount()),
                episodesApiData.getOffset())
                .execute();
    }

    @Override
    public Response<PlayableListEntity> fetchPlayableList(ApiData<ListKey> apiData) throws IOException {
        // May return null, as getListResponse does for lists that send no request.
        return getListResponse(apiData);
    }

    @Override
    public Response<List<TagEntity>> fetchPodcastTags() throws IOException {

        // The body maps each category name to its tags. getTagsInResponse flattens and annotates
        // it before it is wrapped.
        final Response<Map<String, List<TagEntity>>> bulkTagResponse = mApi.getPodcastTags().execute();

        if (bulkTagResponse.isSuccessful() && bulkTagResponse.body() != null) {

            final List<TagEntity> fullTagList = getTagsInResponse(bulkTagResponse.body(), PlayableType.PODCAST);

            return Response.success(fullTagList);
        }
        // An unsuccessful response or a missing body yields null, so the caller does not receive
        // the error body.
        return null;
    }

    @Override
    public Response<RecommendationEntity> fetchRecommendations(final PlayableType type) throws IOException {

        // Any type other than STATION, including PODCAST, loads podcast recommendations.
        if (type == PlayableType.STATION) {
            return fetchStationRecommendations();
        } else {
            return fetchPodcastRecommendations();
        }
    }

    @Override
    public Response<List<TagEntity>> fetchStationTags() throws IOException {
        // Same flow as fetchPodcastTags, except that sub-categories are marked as station genres.
        final Response<Map<String, List<TagEntity>>> bulkTagResponse = mApi.getStationTags().execute();

        if (bulkTagResponse.isSuccessful() && bulkTagResponse.body() != null) {

            final List<TagEntity> fullTagList = getTagsInResponse(bulkTagResponse.body(), PlayableType.STATION);

            return Response.success(fullTagList);
        }
        return null;
    }

    @Override
    public Response<PlayableEntity> getDetailsForPlayable(final String id, final PlayableType type) throws IOException {
        Response<List<PlayableEntity>> fullResponse = getFullResponse(id, type);

        // A null response, a missing body or an empty list yields null.
        if (fullResponse != null && fullResponse.body() != null && !fullResponse.body().isEmpty()) {
            // With several playables, the one whose id matches is picked. With exactly one, its id
            // must still match the request; otherwise a mismatch is logged and null is returned.
            if (fullResponse.body().size() > 1) {
                Logging.logger.tag(TAG);
                Logging.logger.warn("Expected one playable, but Backend sent [%d]. Data error?", fullResponse.body().size());
                return verifyIdInResponse(id, fullResponse);
            } else {
                final PlayableEntity result = fullResponse.body().get(0);
                if (result != null && result.getId().equals(id)) {
                    return Response.success(result);
                }

                Logging.logger.tag(TAG);
                Logging.logger.error("Backend data mismatch. Requested playable id: [%s] - Response: [%s]", id, result);
            }
        }
        return null;
    }

    @Override
    public Response<List<PlayableEntity>> getDetailsForPlayables(final String id, final PlayableType type) throws IOException {
        // Unlike getDetailsForPlayable, the raw list response is returned without id checks, and
        // null is returned for unsupported types.
        return getFullResponse(id, type);
    }

    @Override
    public Response<List<NowPlayingEntity>> getNowPlayingList(@NonNull final PlayableListEntity stationListEntity) throws IOException {
        // Station ids are deduplicated and joined into one query for the now-playing endpoint.
        final String ids = extractSubdomains(stationListEntity);
        return mApi.getStationsNowPlaying(ids).execute();
    }

    @Override
    public Response<PlayableListEntity> getPlayablesByTag(final ApiData<TagKey> apiData) throws IOException {
        // The tag type's playable kind chooses the endpoint. Any other kind throws
        // IllegalArgumentException instead of returning null.
        if (apiData.getKey().getTagType().getPlayableType() == PlayableType.STATION) {
            return getStationsByTag(apiData);
        } else if (apiData.getKey().getTagType().getPlayableType() == PlayableType.PODCAST) {
            return getPodcastsByTag(apiData);
        } else {
            throw new IllegalArgumentException(String.format("Playables by Tag [%s] failed, unknown playable type [%s]",
                    apiData.getKey(), apiData.getKey().getTagType().getPlayableType()));
        }
    }

    @Override
    public Response<PlayableListEntity> getPodcastsByTag(final ApiData<TagKey> apiData) throws IOException {
        // The device language mapped through remote config. It may be null and is passed to the
        // request as is.
        final String possibleLanguageTags = findLanguageString();
        Logging.logger.tag(TAG);
        Logging.logger.debug("getPodcastsByTag called with: langTags = [%s]", possibleLanguageTags);
        return mApi.getRankedPodcastsByTag(
                apiData.getKey().getTagSlug(),
                possibleLanguageTags,
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset())
        ).execute();
    }

    @Override
    public Response<List<SongEntity>> getSongList(@NonNull final RepoData<SongKey> repoData) throws IOException {
        // The count and offset on the repo data are not used; the first page of PAGE_COUNT_LIMIT
        // songs is always fetched.
        return mApi.getSongs(repoData.getKey().asStringKey(), PAGE_COUNT_LIMIT, DEFAULT_OFFSET).execute();
    }

    @Override
    public Response<PlayableListEntity> getStationsByTag(final ApiData<TagKey> apiData) throws IOException {
        // Stations by tag send both the tag key and the tag type name, while podcasts by tag send
        // the tag slug.
        return mApi.getStationsByTag(
                apiData.getKey().getTagKey(),
                apiData.getKey().getTagType().getName(),
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset())
        ).execute();
    }

    @Override
    public Response<EpisodeListEntity> searchEpisodes(final ApiData<SearchKey> apiData) throws IOException {
        // A positive time filter selects the overload that sends it. Zero or a negative value
        // leaves the filter out of the request.
        if (apiData.getKey().getFilterTime() > 0) {
            return mApi.searchEpisodes(apiData.getKey().getSearchTerm(),
                    apiData.getKey().getFilterLanguage(),
                    apiData.getKey().getFilterTime(),
                    verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset())
            ).execute();
        } else {
            return mApi.searchEpisodes(apiData.getKey().getSearchTerm(),
                    apiData.getKey().getFilterLanguage(),
                    verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset())
            ).execute();
        }
    }

    @Override
    public Response<PlayableListEntity> searchPodcasts(final ApiData<SearchKey> apiData) throws IOException {
        // Same time-filter rule as searchEpisodes.
        if (apiData.getKey().getFilterTime() > 0) {
            return mApi.searchPodcasts(apiData.getKey().getSearchTerm(),
                    apiData.getKey().getFilterLanguage(),
                    apiData.getKey().getFilterTime(),
                    verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset())
            ).execute();
        } else {
            return mApi.searchPodcasts(apiData.getKey().getSearchTerm(),
                    apiData.getKey().getFilterLanguage(),
                    verifyCount(apiData.getCount()),
                    verifyOffset(apiData.getOffset())
            ).execute();
        }
    }

    @Override
    public Response<PlayableListEntity> searchStations(final ApiData<SearchKey> apiData) throws IOException {
        return mApi.searchStations(apiData.getKey().getSearchTerm(),
                verifyCount(apiData.getCount()),
                verifyOffset(apiData.getOffset())
        ).execute();
    }

    @Override
    public void sendPodcastSubscriptions(final List<String> podcastList, final String airshipChannelId, final String androidId) {
        // Nothing is sent when either identifier is null or empty, since TextUtils.isEmpty covers
        // both cases.
        if (TextUtils.isEmpty(airshipChannelId) || TextUtils.isEmpty(androidId)) {
            return;
        }

        HashMap<String, Object> data = getAirshipParams(podcastList, airshipChannelId, androidId);
        try {
            // The response is not inspected. An IOException is caught and logged rather than
            // passed to the caller.
            mApi.putPodcastSubscriptions(data).execute();
        } catch (final IOException e) {
            Logging.logger.tag(TAG);
            Logging.logger.error(e, "Error sending favorites to backend");
        }
    }

    private int verifyOffset(int offset) {
        // Example: -5 becomes 0, while 0 and 20 pass unchanged. There is no upper bound here.
        if (offset < 0) {
            return DEFAULT_OFFSET;
        } else {
            return offset;
        }
    }

}
