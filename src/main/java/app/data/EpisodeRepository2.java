/*
 * Declares episode reads and writes. Most reads return raw LiveData for observers; only
 * fetchEpisodeImmediate and fetchEpisodesForPodcastsForAutoDownload return their results directly,
 * and every write returns nothing. Playlist, download and auto-download state are each set by id
 * and observed through separate LiveData reads.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Episode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface EpisodeRepository2 {

    /**
     * limit is a boxed Integer and so admits null, which a primitive int would not; refreshCache
     * is chosen per call.
     */
    LiveData fetchEpisodes(PlayableIdentifier identifier,
                       Integer limit,
                       boolean refreshCache);

    LiveData fetchEpisode(String id);

    /**
     * Returns the Episode directly, unlike fetchEpisode, which returns LiveData.
     */
    Episode fetchEpisodeImmediate(String id);

    LiveData fetchEpisodeListData(PlayableIdentifier identifier);

    LiveData fetchLastPlayedEpisode();

    LiveData fetchLastPlayedEpisodes(int count);

    LiveData fetchEpisodesOfFavoritePodcasts(Integer limit);

    LiveData fetchEpisodesOfTopPodcast();

    LiveData getEpisodePlaylist(DisplayType displayType);

    void setEpisodePlaylistValue(String id, boolean inList);

    /**
     * Batch form of setEpisodePlaylistValue that takes each id with its boolean as one map entry;
     * ids are map keys, so each id appears at most once per call.
     */
    void setEpisodePlaylistValues(Map<String, Boolean> values);

    LiveData hasEpisodesInPlaylist();

    LiveData hasDownloads();

    LiveData fetchDownloadedEpisodes(DisplayType displayType);

    void flagAutoDelete();

    LiveData fetchAutoDownloadStates();

    LiveData fetchDownloadStates();

    void setEpisodeDownloadRequest(String episodeId,
                                   String mediaUri,
                                   boolean add);

    void setDetailScreenSeen(String id, MediaType mediaType);

    List fetchEpisodesForPodcastsForAutoDownload(Collection<String> idList);

    void checkEpisodesForAutoDownload();

    void checkPodcastsForAutoDownload(Collection<String> ids);

    /**
     * One downloadable flag applies to every id in the list.
     */
    void setEpisodeDownloadVisibility(List<String> episodeIds, boolean downloadable);

}
