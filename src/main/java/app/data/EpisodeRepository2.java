package app.data;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Episode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface EpisodeRepository2 {

    /**
     * limit is a boxed Integer, so callers may pass null. refreshCache is passed to the
     * implementation.
     */
    r0_2 fetchEpisodes(PlayableIdentifier identifier,
                       Integer limit,
                       boolean refreshCache);

    r0_2 fetchEpisode(String id);

    /**
     * Returns the Episode directly, unlike fetchEpisode, which returns r0_2.
     */
    Episode fetchEpisodeImmediate(String id);

    r0_2 fetchEpisodeListData(PlayableIdentifier identifier);

    r0_2 fetchLastPlayedEpisode();

    r0_2 fetchLastPlayedEpisodes(int count);

    r0_2 fetchEpisodesOfFavoritePodcasts(Integer limit);

    r0_2 fetchEpisodesOfTopPodcast();

    r0_2 getEpisodePlaylist(DisplayType displayType);

    void setEpisodePlaylistValue(String id, boolean inList);

    /**
     * Batch form of setEpisodePlaylistValue. It maps each episode id to its in-playlist flag.
     */
    void setEpisodePlaylistValues(Map<String, Boolean> values);

    r0_2 hasEpisodesInPlaylist();

    r0_2 hasDownloads();

    r0_2 fetchDownloadedEpisodes(DisplayType displayType);

    void flagAutoDelete();

    r0_2 fetchAutoDownloadStates();

    r0_2 fetchDownloadStates();

    /**
     * One call serves both directions, with add choosing between them.
     */
    void setEpisodeDownloadRequest(String episodeId,
                                   String mediaUri,
                                   boolean add);

    void setDetailScreenSeen(String id, MediaType mediaType);

    List fetchEpisodesForPodcastsForAutoDownload(Collection<String> idList);

    void checkEpisodesForAutoDownload();

    void checkPodcastsForAutoDownload(Collection<String> ids);

    void setEpisodeDownloadVisibility(List<Episode> episodes, boolean downloadable);

}
