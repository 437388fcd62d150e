package de.calteto.android.appbase.ui.views.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import app.playback.PlayerState;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import player.PlayerHolder;

/**
 * The play/pause button of the sticky player and the lists (jobs 2-4): a tap on a paused button
 * shows buffering at once and asks its screen to play the button's media; a dimmed button ignores
 * taps; a tap while buffering asks the screen to pause.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class PlayPauseButtonTest {

    private static PlayPauseButton newButton() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return new PlayPauseButton(context, null);
    }

    private static final class Screen implements PlayerHolder {
        final List<MediaIdentifier> played = new ArrayList<>();
        int pauses;

        @Override
        public void playMedia(MediaIdentifier mediaIdentifier) {
            played.add(mediaIdentifier);
        }

        @Override
        public void onPauseRequested() {
            pauses++;
        }
    }

    @Test
    public void tapOnPausedButtonBuffersAndPlays() {
        PlayPauseButton button = newButton();
        Screen screen = new Screen();
        button.setUpPlayButton(screen);
        MediaIdentifier id = new MediaIdentifier("station-1", MediaType.STATION);
        button.mediaIdentifier = id;

        PlayPauseButton.handleClick(button);

        assertEquals(PlayerState.BUFFERING, button.getState());
        assertEquals(1, screen.played.size());
        assertSame(id, screen.played.get(0));

        // Buffering: the next tap asks for a pause (without an activity the view keeps its state).
        PlayPauseButton.handleClick(button);
        assertEquals(1, screen.pauses);
    }

    @Test
    public void dimmedButtonIgnoresTaps() {
        PlayPauseButton button = newButton();
        Screen screen = new Screen();
        button.setUpPlayButton(screen);
        button.setDimmed(true);

        PlayPauseButton.handleClick(button);

        assertEquals(PlayerState.PAUSED, button.getState());
        assertTrue(screen.played.isEmpty());
        assertEquals(0, screen.pauses);
    }
}
