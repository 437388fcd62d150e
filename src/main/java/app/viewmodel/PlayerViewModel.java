package app.viewmodel;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.ViewGroup;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;

import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.player.playback.PlaybackHandler;

import push.callbacks.CallbackDispatcher;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PlayerViewModel extends AndroidViewModel {
    public final PlayerStateRepository viewContainerProvider;
    public final MediaSessionState playbackSession;
    public final AppSettings sleepTimerStore;
    public SleepTimer sleepTimer;

    /**
     * Holds the sleep timer's remaining milliseconds, or -1 once a timer has finished.
     */
    public final MutableLiveData remainingTime = new MutableLiveData();
    /**
     * Set true only when a timer is started, and false in SleepTimer.onFinish.
     */
    public boolean sleepTimerActive;
    public List queueItems;
    /**
     * The items a search result screen last showed (its Playables) and the title they go under, set
     * when the user opens one of them.
     */
    public List playlist;
    public String playlistTitle;
    public String mediaId;

    public PlayerViewModel(final Application application, final MediaSessionState sessionState,
                           final PlayerStateRepository viewContainerProvider, final AppSettings sleepTimerStore) {
        super(application);
        final logging.LogTree logger = logging.Logging.logger;
        logger.setTag("j");
        logger.debug("PlayerViewModel:init");
        this.playbackSession = sessionState;
        this.viewContainerProvider = viewContainerProvider;
        this.sleepTimerStore = sleepTimerStore;
    }

    public final MediaSessionCompat.QueueItem getActiveQueueItem() {
        return playbackSession.getActiveItem();
    }

    /**
     * @return updates of the playback queue.
     */
    public final LiveData getQueueUpdates() {
        return playbackSession.getQueueUpdates();
    }

    public final LiveData getInStreamMetadataUpdates() {
        return playbackSession.getInStreamMetadataUpdates();
    }

    /**
     * @return updates of the playback state.
     */
    public final LiveData getPlaybackStateUpdates() {
        return playbackSession.getPlaybackStateUpdates();
    }

    /**
     * @return updates of the playback position.
     */
    public final LiveData getPositionUpdates() {
        return playbackSession.getPositionUpdates();
    }

    /**
     * @return the container that holds the player view.
     */
    public final ViewGroup getPlayerView() {
        return viewContainerProvider.getPlayerViewContainer();
    }

    /**
     * Replaces any running sleep timer with a new one of the given period. When the timer
     * finishes, the playback service is connected again.
     *
     * @param minutes    timer period in minutes.
     * @param initialize whether the new timer is started right away.
     */
    public final void startSleepTimer(final int minutes, final boolean initialize) {
        // For example, 15 minutes becomes 900000 ms.
        final long millis = TimeUnit.MINUTES.toMillis(minutes);

        // The old timer is cancelled first, so only one timer can reach onFinish and reconnect
        // playback.
        if (null != sleepTimer) {
            sleepTimer.cancel();
        }

        // The full period is published before any tick, so observers see it even when the timer is
        // not started.
        remainingTime.setValue(millis);
        // Ticks every 1000 ms, giving one remainingTime update per second.
        sleepTimer = new SleepTimer(this, millis, TimeUnit.SECONDS.toMillis(1));
        // Without initialize, the timer is built but not started, and the active flag and store
        // keep their previous values.
        if (initialize) {
            sleepTimer.start();
            sleepTimerActive = true;
            sleepTimerStore.setSleepTimerActive(true);
        }
    }

    /**
     * Called by SleeptimerFragment after the user switched a running timer off (it has already
     * cancelled the countdown and posted -1 to remainingTime). The playback service only hears of
     * a timer that finishes, so a cancel is only logged.
     */
    public final void notifySleepTimerCancelled() {
        final logging.LogTree logger = logging.Logging.logger;
        logger.setTag("j");
        logger.debug("sleep timer cancelled by the user");
    }

    public static final int NO_SLEEP_TIMER = 0;

    /**
     * Each call builds and connects a new PlaybackHandler for AppPlaybackService.
     */
    public final void startPlaybackService() {
        PlaybackHandler playbackHandler = new PlaybackHandler(getApplication(), new ComponentName(getApplication(), AppPlaybackService.class), new CallbackDispatcher(this, 13));
        playbackHandler.connect();
    }
}
