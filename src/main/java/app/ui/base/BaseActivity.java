package app.ui.base;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.appcompat.app.AppCompatActivity;

import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.player.playback.PlaybackControllerListener;
import de.calteto.android.player.playback.PlaybackHandler;
import tabs.TabHostFragment;

/**
 * Base of the app's activities: while started it is connected to the playback service; the
 * subclass gets the media controller through onConnectionResult.
 */
public abstract class BaseActivity extends AppCompatActivity implements PlaybackControllerListener {

    public PlaybackHandler playbackHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playbackHandler = new PlaybackHandler(this, new ComponentName(this, AppPlaybackService.class), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        playbackHandler.connect();
    }

    @Override
    protected void onStop() {
        playbackHandler.mediaBrowser.disconnect();
        super.onStop();
    }

    @Override
    public final void onControllerAvailable(MediaControllerCompat controller) {
        onConnectionResult(controller);
    }

    /** Whether the connection to the playback service is up (the player screens can use it). */
    public boolean isReady() {
        return playbackHandler != null && playbackHandler.mediaBrowser.isConnected();
    }

    /** The playback service is connected (controller ready) or failed to connect (null). */
    public abstract void onConnectionResult(MediaControllerCompat controller);

    /** The user asked to decide on consent again (reset: the consent layer shows anew). */
    public abstract void onConsentStart();

    /** The user asked for the privacy settings of the consent layer. */
    public abstract void onConsentStop();

    /** The page of the selected bottom item. */
    public abstract TabHostFragment getCurrentTab();

    /** Runs the action a deep link asked the activity itself to run (deleting the user's ad data). */
    public abstract void handleDeepLinkAction();
}
