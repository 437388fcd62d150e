package app.episodelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callbacks.EpisodeActions;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.EpisodeUserState;
import de.calteto.getpodcast.R;

/**
 * Episode rows (lists of jobs 4 and 6): the progress bar shows the share played; the subtitle tells
 * the time left at the playing speed, or "finished" once less than a second is left; a row once
 * finished stays so when it is no longer the playing one; a bind without payload shows no progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpisodeRowProgressTest {

    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final EpisodeListAdapter adapter = new EpisodeListAdapter(context, null, null, null, null,
            (EpisodeActions) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EpisodeActions.class},
                    (proxy, method, args) -> null), null);
    private final EpisodeViewHolder row = (EpisodeViewHolder) adapter.onCreateViewHolder(new FrameLayout(context));

    /** A 30-minute episode whose stored progress is the given position. */
    private static Episode episode(String id, long storedProgressMillis) {
        EpisodeUserState state = new EpisodeUserState(false, 1L, false, false, storedProgressMillis, 0, false, 0L, false, 0);
        return new Episode(id, "Episode " + id, null, "", "http://localhost/" + id, "Podcast", null, "podcast",
                0L, 1800, state, null, null, true, de.calteto.android.domain.consts.DisplayType.LIST);
    }

    private void bind(Episode episode, String playingId, long positionMillis, float speed) {
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, positionMillis, speed).build();
        List<Object> payload = EpisodePayload.buildPayload(false, false, new ArrayList(), state, playingId, true, 0);
        adapter.onBindViewHolder(Collections.singletonList(episode), 0, row, Collections.singletonList(payload));
    }

    private String subtitle() {
        return row.subtitleView.getText().toString();
    }

    @Test
    public void playingRowShowsItsShareAndTimeLeftAtItsSpeed() {
        bind(episode("a", 0L), "a", 90_000L, 1.0f);
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        assertEquals(5, row.progressBar.getProgress());
        assertTrue(subtitle(), subtitle().endsWith("left"));

        // 1.5 s left at double speed is under a second: finished
        bind(episode("a", 0L), "a", 1_798_500L, 2.0f);
        assertTrue(subtitle(), subtitle().endsWith("finished"));
        // at normal speed the same spot is not
        bind(episode("a", 0L), "a", 1_798_500L, 1.0f);
        assertTrue(subtitle(), subtitle().endsWith("left"));
    }

    @Test
    public void finishedRowStaysFinishedOnceAnotherPlays() {
        bind(episode("a", 0L), "a", 1_800_000L, 1.0f);
        assertTrue(subtitle(), subtitle().endsWith("finished"));

        bind(episode("a", 600_000L), "b", 0L, 1.0f);
        assertTrue(subtitle(), subtitle().endsWith("finished"));
        assertEquals(33, row.progressBar.getProgress());

        bind(episode("c", 600_000L), "b", 0L, 1.0f);
        assertTrue(subtitle(), subtitle().endsWith("left"));
    }

    @Test
    public void bindWithoutPayloadShowsNoProgress() {
        bind(episode("a", 0L), "a", 90_000L, 1.0f);
        adapter.onBindViewHolder(Collections.singletonList(episode("a", 90_000L)), 0, row, Collections.emptyList());
        assertEquals(View.GONE, row.progressBar.getVisibility());
    }
}
