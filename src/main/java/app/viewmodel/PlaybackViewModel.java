package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.data.EpisodeRepository2;
import app.data.MediaSessionState;
import app.data.PlayableRepository2;
import app.data.Resource;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.Stream;

/**
 * Loads what a player screen needs before it can start the item the user picked. episodeData and
 * stationData carry the repository's resource for the identifier set last (an episode, or any other
 * type as a station); queueData emits the loaded episode and stationMediaUrl the station's first
 * stream URL once they are there, once for each identifier set (later changes of the item's stored
 * row, such as a saved position, do not emit again).
 */
public final class PlaybackViewModel extends ViewModel {
    public final PlayableRepository2 playableRepository;
    public final EpisodeRepository2 episodeRepository;
    public final MediaSessionState mediaSessionState;

    public final MediatorLiveData episodeData = new MediatorLiveData();
    public final MediatorLiveData stationData = new MediatorLiveData();
    public final MediatorLiveData queueData = new MediatorLiveData();
    public final MediatorLiveData<String> stationMediaUrl = new MediatorLiveData<>();

    private LiveData episodeSource;
    private LiveData stationSource;
    /** The item of the identifier set last is still to be emitted. */
    private boolean pending;

    public PlaybackViewModel(PlayableRepository2 playableRepository, EpisodeRepository2 episodeRepository,
                             MediaSessionState mediaSessionState) {
        this.playableRepository = playableRepository;
        this.episodeRepository = episodeRepository;
        this.mediaSessionState = mediaSessionState;
        queueData.addSource(episodeData, value -> {
            Object episode = value instanceof Resource ? ((Resource) value).data : value;
            if (episode != null && pending) {
                pending = false;
                queueData.setValue(episode);
            }
        });
        stationMediaUrl.addSource(stationData, value -> {
            Object playable = value instanceof Resource ? ((Resource) value).data : value;
            if (playable instanceof Playable) {
                List<Stream> streams = ((Playable) playable).getStreams();
                if (streams != null && !streams.isEmpty() && pending) {
                    pending = false;
                    stationMediaUrl.setValue(streams.get(0).getUrl());
                }
            }
        });
    }

    /**
     * Starts loading the item; a new identifier replaces the old one. Must run on the main thread.
     */
    public final void setIdentifier(MediaIdentifier identifier) {
        if (episodeSource != null) {
            episodeData.removeSource(episodeSource);
            episodeSource = null;
        }
        if (stationSource != null) {
            stationData.removeSource(stationSource);
            stationSource = null;
        }
        pending = true;
        if (identifier.getType() == MediaType.EPISODE) {
            episodeSource = episodeRepository.fetchEpisode(identifier.getSlug());
            episodeData.addSource(episodeSource, episodeData::setValue);
        } else {
            stationSource = playableRepository.fetchFullPlayable(identifier.toPlayable());
            stationData.addSource(stationSource, stationData::setValue);
        }
    }

    /**
     * The full-screen player's name for setIdentifier.
     */
    public final void setTargetIdentifier(MediaIdentifier identifier) {
        setIdentifier(identifier);
    }
}
