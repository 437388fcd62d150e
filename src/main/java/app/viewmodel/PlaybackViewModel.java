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
 * Loads what the full-screen player needs before it can start the item the user picked: for an
 * episode its data (queueData), for a station its stream URL (stationMediaUrl). Each emits once
 * the target set by setTargetIdentifier has loaded; a new target replaces the old one.
 */
public final class PlaybackViewModel extends ViewModel {
    public final PlayableRepository2 playableRepository;
    public final EpisodeRepository2 episodeRepository;
    public final MediaSessionState mediaSessionState;

    /**
     * The loaded episode of the current episode target.
     */
    public final MediatorLiveData queueData = new MediatorLiveData();

    /**
     * The first stream URL of the current station target.
     */
    public final MediatorLiveData<String> stationMediaUrl = new MediatorLiveData<>();

    private LiveData episodeSource;
    private LiveData stationSource;

    public PlaybackViewModel(PlayableRepository2 playableRepository, EpisodeRepository2 episodeRepository,
                             MediaSessionState mediaSessionState) {
        this.playableRepository = playableRepository;
        this.episodeRepository = episodeRepository;
        this.mediaSessionState = mediaSessionState;
    }

    /**
     * Starts loading the target; must run on the main thread.
     */
    public final void setTargetIdentifier(MediaIdentifier identifier) {
        if (episodeSource != null) {
            queueData.removeSource(episodeSource);
            episodeSource = null;
        }
        if (stationSource != null) {
            stationMediaUrl.removeSource(stationSource);
            stationSource = null;
        }
        if (identifier.getType() == MediaType.EPISODE) {
            episodeSource = episodeRepository.fetchEpisode(identifier.getSlug());
            queueData.addSource(episodeSource, value -> {
                Object episode = value instanceof Resource ? ((Resource) value).data : value;
                if (episode != null) {
                    queueData.setValue(episode);
                }
            });
        } else {
            stationSource = playableRepository.fetchFullPlayable(identifier.toPlayable());
            stationMediaUrl.addSource(stationSource, value -> {
                Object playable = value instanceof Resource ? ((Resource) value).data : value;
                if (playable instanceof Playable) {
                    List<Stream> streams = ((Playable) playable).getStreams();
                    if (streams != null && !streams.isEmpty()) {
                        stationMediaUrl.setValue(streams.get(0).getUrl());
                    }
                }
            });
        }
    }
}
