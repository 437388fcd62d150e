/*
 * Declares the network reads the data layer makes. Each fetch takes a request packet and returns a
 * retrofit2 Response holding the parsed entity, so the caller checks the HTTP status and body
 * itself. The packet can be an ApiData or RepoData wrapping a typed key, a bare id collection, a
 * PlayableType or a station list. All methods but one declare IOException for transport failures.
 * sendPodcastSubscriptions returns nothing and declares no checked exception, so its outcome never
 * reaches the caller through this interface.
 */
package de.calteto.android.data.datasources;

import de.calteto.android.data.api.ApiData;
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
import de.calteto.android.data.entities.NowPlayingEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.PlayableType;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import retrofit2.Response;

/**
 * The requests the repositories send to the app's REST API, each answered with the API's response.
 */
public interface NetworkDataSource
{
    Response<EpisodeEntity> fetchEpisodeById(ApiData<DetailKey> episodeApiData) throws IOException;
    /**
     * Takes bare ids instead of an ApiData packet, and answers with a plain list instead of a list
     * entity.
     */
    Response<List<EpisodeEntity>> fetchEpisodesById(Collection<String> episodeIds) throws IOException;
    Response<EpisodeListEntity> fetchEpisodesByOwnerIds(ApiData<EpisodeOwnersKey> apiData) throws IOException;
    Response<EpisodeListEntity> fetchEpisodesByPodcastIds(ApiData<EpisodeListKey> episodesApiData) throws IOException;
    Response<PlayableListEntity> fetchPlayableList(ApiData<ListKey> apiData) throws IOException;
    Response<List<TagEntity>> fetchPodcastTags() throws IOException;
    Response<RecommendationEntity> fetchRecommendations(PlayableType type) throws IOException;
    Response<List<TagEntity>> fetchStationTags() throws IOException;
    Response<PlayableEntity> getDetailsForPlayable(String id, PlayableType type) throws IOException;
    /**
     * Takes the same single id string and type as getDetailsForPlayable, yet the response is a
     * list of PlayableEntity.
     */
    Response<List<PlayableEntity>> getDetailsForPlayables(String id, PlayableType type) throws IOException;
    /**
     * Takes a whole PlayableListEntity, not ids, and answers with one NowPlayingEntity list for
     * it.
     */
    Response<List<NowPlayingEntity>> getNowPlayingList(PlayableListEntity stationListEntity) throws IOException;
    Response<PlayableListEntity> getPlayablesByTag(ApiData<TagKey> apiData) throws IOException;
    Response<PlayableListEntity> getPodcastsByTag(ApiData<TagKey> apiData) throws IOException;
    /**
     * The only method keyed by a RepoData packet instead of an ApiData one.
     */
    Response<List<SongEntity>> getSongList(RepoData<SongKey> repoData) throws IOException;
    Response<PlayableListEntity> getStationsByTag(ApiData<TagKey> apiData) throws IOException;
    Response<EpisodeListEntity> searchEpisodes(ApiData<SearchKey> apiData) throws IOException;
    Response<PlayableListEntity> searchPodcasts(ApiData<SearchKey> apiData) throws IOException;
    Response<PlayableListEntity> searchStations(ApiData<SearchKey> apiData) throws IOException;
    /**
     * Takes the podcast list together with two device identifiers passed as plain strings.
     */
    void sendPodcastSubscriptions(List<String> podcastList, String airshipChannelId, String androidId);
}
