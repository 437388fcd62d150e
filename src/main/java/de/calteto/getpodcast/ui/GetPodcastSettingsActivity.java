package de.calteto.getpodcast.ui;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.player.playback.PlaybackControllerListener;
import de.calteto.android.player.playback.PlaybackHandler;
import de.calteto.getpodcast.R;

/**
 * The settings screen of the app, reached from the settings icon of the first-level toolbars
 * (navigation destination nav_activity_settings). Hosts GetPodcastSettingsFragment under a
 * toolbar with an up arrow. While started it holds a media controller of the playback service,
 * as the main activity does, so the settings that act on the player reach the playing session.
 */
public class GetPodcastSettingsActivity extends AppCompatActivity implements PlaybackControllerListener {

    private PlaybackHandler playbackHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new GetPodcastSettingsFragment())
                    .commit();
        }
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
    public void onControllerAvailable(MediaControllerCompat controller) {
        MediaControllerCompat.setMediaController(this, controller);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
