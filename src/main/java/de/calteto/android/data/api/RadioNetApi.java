/*
 * Retrofit declaration of the radio and podcast backend. Each method maps to a path constant in
 * ApiPaths: @Query arguments become query parameters, and @Path arguments are substituted into the
 * {stationId} or {categorySlug} placeholder. Paged lists take count and offset. Overloads on the
 * same path differ only in which parameters appear in their signature, so the shorter overload
 * simply leaves that parameter out of the URL.
 */
package de.calteto.android.data.api;

import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.EpisodeWrapper;
import de.calteto.android.data.entities.NowPlayingEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.data.entities.TagEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RadioNetApi
{
    @GET
    Call<Void> callAndForget( @Url String target );

    /**
     * Several ids travel as one query value, joined by the caller into a comma-separated string as
     * the endpoint's documentation in ApiPaths shows.
     */
    @SuppressWarnings( "all" )
    @GET( ApiPaths.PATH_STATIONS_DETAILS )
    Call<List<PlayableEntity>> getStationDetails(
            @Query( "stationIds" )         String stationIds );

    @GET( ApiPaths.PATH_PODCASTS_DETAILS )
    Call<List<PlayableEntity>> getPodcastDetails(
            @Query( "podcastIds" )         String podcastIds );

    @GET( ApiPaths.PATH_STATIONS_NOW_PLAYING )
    Call<List<NowPlayingEntity>> getStationsNowPlaying(
            @Query( "stationIds" )         String stationIds );

    /**
     * The name goes out under the systemName key. count is the page size and offset the number of
     * items to skip, so count 20 with offset 40 asks for the third page.
     */
    @GET( ApiPaths.PATH_STATIONS_BY_NAME )
    Call<PlayableListEntity> getStationsByName(
            @Query( "systemName" )         String nameHash,
            @Query( "count"  )             int count,
            @Query( "offset" )             int offset,
            @Query( "optionals" )          String optionals );

    @GET( ApiPaths.PATH_PODCASTS_BY_NAME )
    Call<PlayableListEntity> getPodcastsByName(
            @Query( "systemName" )         String nameHash,
            @Query( "count"  )             int count,
            @Query( "offset" )             int offset,
            @Query( "optionals" )          String optionals );

    /**
     * Uses the same paging and optionals as the by-name lists, but filters by the families query
     * value.
     */
    @GET( ApiPaths.PATH_PODCASTS_BY_FAMILY )
    Call<PlayableListEntity> getPodcastsInFamilies(
            @Query( "families" )         String families,
            @Query( "count"  )             int count,
            @Query( "offset" )             int offset,
            @Query( "optionals" )          String optionals );

    /**
     * The tag id is sent under systemName, not under a tag-named key; the podcast variant below
     * also sends langTags.
     */
    @GET( ApiPaths.PATH_STATIONS_BY_TAG )
    Call<PlayableListEntity> getStationsByTag(
            @Query( "systemName" )         String tagId,
            @Query( "tagType" )            String tagType,
            @Query( "count"  )             int count,
            @Query( "offset" )             int offset );

    @GET( ApiPaths.PATH_PODCASTS_BY_TAG )
    Call<PlayableListEntity> getPodcastsByTag(
            @Query( "systemName" )         String tagId,
            @Query( "tagType" )            String tagType,
            @Query( "langTags" )           String language,
            @Query( "count"  )             int count,
            @Query( "offset" )             int offset );

    /**
     * Returns an EpisodeListEntity, a list type separate from the playable lists, paged by count
     * and offset.
     */
    @GET( ApiPaths.PATH_PODCASTS_EPISODES_BY_PODCASTS )
    Call<EpisodeListEntity> getEpisodesByPodcastIds(
            @Query( "podcastIds" )         String podcastIdsAsCommaSeparatedList,
            @Query( "count"  )             int count,
            @Query( "offset" )             int offset );

    /**
     * The response is parsed as a single EpisodeWrapper rather than as a list, even though the
     * query value may hold several comma-separated ids.
     */
    @GET( ApiPaths.PATH_PODCASTS_EPISODES_BY_EPISODES )
    Call<EpisodeWrapper> getEpisodeById(
            @Query( "episodeIds" )         String episodeIdsAsCommaSeparatedList );

    /**
     * Tags arrive as a map from a group key to that group's tags, with no paging parameters.
     */
    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_STATIONS_TAGS )
    Call<Map<String, List<TagEntity>>> getStationTags();

    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_PODCASTS_TAGS )
    Call<Map<String, List<TagEntity>>> getPodcastTags();

    /**
     * stationId replaces {stationId} in the path, so "123" requests stations/123/similar.
     */
    @GET( ApiPaths.PATH_STATIONS_SIMILAR )
    Call<PlayableListEntity> getSimilarStations(
            @Path( "stationId" )           String stationId,
            @Query( "count" )              int count,
            @Query( "offset")              int offset,
            @Query( "optionals" )          String optionals );

    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_STATIONS_IN_SAME_FAMILY )
    Call<PlayableListEntity> getStationsInSameFamilyAs(
            @Path( "stationId" )           String stationId,
            @Query( "count" )              int count,
            @Query( "offset")              int offset,
            @Query( "optionals" )          String optionals );

    @GET( ApiPaths.PATH_STATIONS_SONGS )
    Call<List<SongEntity>> getSongs(
            @Path( "stationId" )           String stationId,
            @Query( "count" )              int count,
            @Query( "offset")              int offset );

    /**
     * Sends the caller's coordinates; the overload below omits latitude and longitude, so its
     * request carries no coordinates at all.
     */
    @GET( ApiPaths.PATH_STATIONS_LOCAL )
    Call<PlayableListEntity> getLocalStations(
            @Query( "latitude")            double latitude,
            @Query( "longitude" )          double longitude,
            @Query( "count" )              int count,
            @Query( "offset")              int offset,
            @Query( "optionals" )          String optionals );

    @GET( ApiPaths.PATH_STATIONS_LOCAL )
    Call<PlayableListEntity> getLocalStations(
            @Query( "count" )              int count,
            @Query( "offset")              int offset,
            @Query( "optionals" )          String optionals );

    /**
     * Song search is parsed as a PlayableListEntity, like station search, not as the SongEntity
     * list that getSongs returns.
     */
    @GET( ApiPaths.PATH_SONGS_SEARCH )
    Call<PlayableListEntity> searchSongs(
            @Query( "query" )              String phrase,
            @Query( "count" )              int count,
            @Query( "offset" )             int offset );

    @SuppressWarnings( "all" )
    @GET( ApiPaths.PATH_STATIONS_SEARCH )
    Call<PlayableListEntity> searchStations(
            @Query( "query" )              String phrase,
            @Query( "count" )              int count,
            @Query( "offset" )             int offset );
            
    /**
     * This overload sends from as a long value; the next one has no from parameter, so its request
     * omits it.
     */
    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_PODCASTS_SEARCH )
    Call<PlayableListEntity> searchPodcasts(
            @Query( "query" )              String phrase,
            @Query( "langTags" )           String language,
            @Query( "from" )               long timestamp,
            @Query( "count" )              int count,
            @Query( "offset" )             int offset );

    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_PODCASTS_SEARCH )
    Call<PlayableListEntity> searchPodcasts(
            @Query( "query" )              String phrase,
            @Query( "langTags" )           String language,
            @Query( "count" )              int count,
            @Query( "offset" )             int offset );

    /**
     * As with podcast search, the from value is sent only by this overload and left out by the
     * next one.
     */
    @GET( ApiPaths.PATH_EPISODES_SEARCH )
    Call<EpisodeListEntity> searchEpisodes(
        @Query( "query" )                  String phrase,
        @Query( "langTags" )               String language,
        @Query( "from" )                   long timestamp,
        @Query( "count" )                  int count,
        @Query( "offset" )                 int offset );

    @GET( ApiPaths.PATH_EPISODES_SEARCH )
    Call<EpisodeListEntity> searchEpisodes(
        @Query( "query" )                  String phrase,
        @Query( "langTags" )               String language,
        @Query( "count" )                  int count,
        @Query( "offset" )                 int offset );

    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_STATIONS_RECOMMENDATIONS )
    Call<RecommendationEntity> getStationRecommendations();

    @SuppressWarnings( "unused" )
    @GET( ApiPaths.PATH_PODCASTS_RECOMMENDATIONS )
    Call<RecommendationEntity> getPodcastRecommendations();

    /**
     * The category segment is fixed to "podcasts" here; getRankedPodcastsByTag substitutes its
     * slug instead and also sends langTags.
     */
    @GET( ApiPaths.PATH_PODCASTS_RANKED )
    Call<PlayableListEntity> getPodcastsRanked(
        @Query( "count" )                int count,
        @Query( "offset" )               int offset );

    @GET( ApiPaths.PATH_RANKED_PODCASTS_BY_TAG )
    Call<PlayableListEntity> getRankedPodcastsByTag(
        @Path( "categorySlug" )          String systemName,
        @Query( "langTags" )             String language,
        @Query( "count" )                int count,
        @Query( "offset" )               int offset );

    /**
     * Because this path starts with a slash, Retrofit resolves it from the host root and drops any
     * path in the base URL, unlike the relative paths above; the map is serialised as the request
     * body.
     */
    @PUT(ApiPaths.PATH_PODCASTS_SUBSCRIPTIONS)
    Call<ResponseBody> putPodcastSubscriptions(@Body HashMap<String, Object> bodyParams);
}
