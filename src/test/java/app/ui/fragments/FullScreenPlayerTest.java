package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.PlayerState;
import app.playback.link.SessionLink;
import com.google.android.gms.internal.measurement.m4_2;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment;
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.ui.GetPodcastSettingsActivity;
import panel.PanelState;

/**
 * Job 7: the full-screen players of a playing station and a playing episode: the station player's action sheet, the
 * episode player's speed and play/pause buttons, and the queue carousel; an episode's play button after a refused tap.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class FullScreenPlayerTest {

    /** Opens the sliding panel over what plays (as the mini player's tap does) and returns the full-screen page of that kind. */
    private static <T extends AbstractFullscreenPlayerFragment> T expand(GetPodcastActivity activity, Class<T> type) {
        activity.getSlidingPanelState().slidingPanel.setPanelState(PanelState.EXPANDED);
        assertTrue(AppHost.idleUntil(() -> type.isInstance(activity.getSlidingPanelState().getCurrentPage())
                && activity.isSlidingPanelExpanded(), 5000));
        return type.cast(activity.getSlidingPanelState().getCurrentPage());
    }

    /** The play button of the newest episode on a podcast's page. */
    private static PlayPauseButton newestEpisodesButton(GetPodcastActivity activity) {
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        activity.openPodcastById("tech-im-alltag", PlayableType.PODCAST, false, false, true);
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));
        return podcast.requireView().findViewById(R.id.episode_play);
    }

    /** Waits until the session plays an episode of the podcast; returns the session's controller. */
    private static MediaControllerCompat awaitEpisodePlaying(GetPodcastActivity activity) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getMetadata() != null
                && controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).contains("tech-im-alltag")
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 30000));
        return controller;
    }

    /** Plays the newest episode of a podcast from the podcast's page, on wifi; returns the session's controller. */
    public static MediaControllerCompat playEpisode(GetPodcastActivity activity) {
        AppHost.onWifi(); // Robolectric's default network has no internet capability: the app would not play
        newestEpisodesButton(activity).performClick();
        return awaitEpisodePlaying(activity);
    }

    /** Plays a station from its page's play button, on wifi; returns the page's header. */
    public static StationDetailFragment playStationFromItsPage() {
        // animations off, as on a test device: the playing equalizer's endless loop would keep the looper busy for ever
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi();
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        return playStation(activity);
    }

    /** Opens a station's page and taps its play button once it shows the loaded station; returns the page's header. */
    private static StationDetailFragment playStation(GetPodcastActivity activity) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        Screens.nav(activity).navigate(R.id.nav_fragment_station_detail,
                m4_2.d(new PlayableIdentifier("nordwind-fm", PlayableType.STATION), false, true, false, false));
        StationDetailFragment station = Screens.await(activity, StationDetailFragment.class,
                // the user taps play once the page shows the loaded station (its button has no station before)
                f -> f.requireView().findViewById(R.id.detail_header_play).isShown()
                        && Screens.texts(f.requireView()).contains("Kiel, Germany"));
        station.requireView().findViewById(R.id.detail_header_play).performClick();
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 30000));
        return station;
    }

    /**
     * Plays a station from its page's play button, opens its full-screen player and picks the alarm in the player's
     * action sheet; returns the alarm clock screen that opens with the station (jobs 7 and 18).
     */
    public static AlarmClockFragment openAlarmFromStationPlayer() {
        GetPodcastActivity activity = (GetPodcastActivity) playStationFromItsPage().requireActivity();
        StationPlayerFragment player = expand(activity, StationPlayerFragment.class);

        // the player's action ("more") button opens the action sheet; its alarm row opens the alarm clock
        View more = player.requireView().findViewById(R.id.fullscreen_more);
        assertTrue(more.isShown());
        // a station has no seconds to skip: its player shows no skip buttons
        assertFalse(player.requireView().findViewById(R.id.fullscreen_skip_backward).isShown());
        assertFalse(player.requireView().findViewById(R.id.fullscreen_skip_forward).isShown());
        more.performClick();
        AppHost.idle();
        Dialog sheet = player.getBottomSheet().getDialog();
        assertTrue(sheet != null && sheet.isShowing());
        ArrayList<View> alarmRow = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(alarmRow, player.getString(R.string.bottomsheet_alarm), View.FIND_VIEWS_WITH_TEXT);
        alarmRow.get(0).performClick();
        return Screens.await(activity, AlarmClockFragment.class, f -> Screens.texts(f.requireView()).contains("Nordwind FM"));
    }

    /** Item of job 7: the station player's action sheet leads to the alarm clock and closes the full-screen player. */
    @Test
    public void stationPlayersActionSheetOpensTheAlarmClock() {
        AlarmClockFragment alarm = openAlarmFromStationPlayer();
        assertTrue(alarm.isResumed());
        assertFalse(((GetPodcastActivity) alarm.requireActivity()).isSlidingPanelExpanded());
    }

    @Test
    public void speedButtonStepsTheEpisodesPlaybackSpeed() {
        GetPodcastActivity activity = AppHost.launch();
        playEpisode(activity);
        // Opening the player reads the podcast's saved speed again (its refresh on becoming visible); the user taps once
        // the opened player shows it
        android.widget.TextView shown = ((FullScreenPlayerEpisodeFragment) activity.getSlidingPanelState().getCurrentPage())
                .requireView().findViewById(R.id.speedBtn);
        shown.setText("");
        FullScreenPlayerEpisodeFragment player = expand(activity, FullScreenPlayerEpisodeFragment.class);
        assertTrue(AppHost.idleUntil(() -> shown.length() > 0 && player.playbackSpeed == 1.0f, 5000));

        // 1.0 steps to the next value of playback_speed_values, which the session's player takes (the session's
        // state shows it with its next update)
        player.requireView().findViewById(R.id.speedBtn).performClick();
        assertTrue(SessionLink.runUntil(() -> AppHost.playbackService.mediaSessionCallback.playbackEngine.getPlaybackSpeed() == 1.5f, 10000));
        assertEquals(1.5f, player.playbackSpeed, 0f);
        // the session tells its controllers the new speed
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getPlaybackSpeed() == 1.5f, 5000));

        // a station played next starts at its own speed (its page has no speed button), the episode again at its podcast's
        playStation(activity);
        assertTrue(SessionLink.runUntil(() -> "nordwind-fm#STATION".equals(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        assertEquals(1.0f, controller.getPlaybackState().getPlaybackSpeed(), 0f);
        newestEpisodesButton(activity).performClick();
        awaitEpisodePlaying(activity);
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getPlaybackSpeed() == 1.5f, 5000));
    }

    /**
     * The episode player covers the page it opens over (all it draws is opaque, the episode's blurred logo filling its
     * background), its texts readable, its controls apart and above the mini player. Its play/pause button pauses the
     * episode, showing the paused look, and a second tap plays it on; a pause after that sticks, each time.
     */
    @Test
    public void pausedEpisodePlaysOnFromThePlayersButton() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        MediaControllerCompat controller = playEpisode(activity);
        View page = expand(activity, FullScreenPlayerEpisodeFragment.class).requireView();
        ImageSwitcher background = page.findViewById(R.id.fsp_background);
        assertTrue(AppHost.idleUntil(() -> ((ImageView) background.getCurrentView()).getDrawable() != null, 10000));
        assertEquals(Screens.bounds(page), Screens.bounds(background.getCurrentView()));
        Bitmap drawn = Screens.draw(page);
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertTrue(Arrays.stream(pixels).allMatch(pixel -> Color.alpha(pixel) == 255));
        assertTrue(Screens.contrast(page.findViewById(R.id.name)) >= 4.5);
        int[] controls = {R.id.speedBtn, R.id.fullscreen_skip_backward, R.id.fullscreen_playpause, R.id.fullscreen_skip_forward};
        for (int i = 1; i < controls.length; i++) {
            assertTrue(Screens.bounds(page.findViewById(controls[i - 1])).right < Screens.bounds(page.findViewById(controls[i])).left);
        }
        // the skip buttons tell back from forward, both showing their seconds
        assertFalse(Screens.draw(page.findViewById(R.id.fullscreen_skip_backward)).sameAs(Screens.draw(page.findViewById(R.id.fullscreen_skip_forward))));
        View playPause = page.findViewById(R.id.fullscreen_playpause);
        assertTrue(Screens.bounds(playPause).bottom <= Screens.bounds(activity.findViewById(R.id.sticky_player_fragment)).top);

        int playing = Screens.centreColour(playPause);
        playPause.performClick();
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 10000));
        int paused = Screens.centreColour(playPause);
        assertTrue(Color.alpha(playing) == 255 && Color.alpha(paused) == 255 && playing != paused);
        playPause.performClick();
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        for (int round = 0; round < 2; round++) {
            playPause.performClick();
            assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 10000));
            assertFalse(SessionLink.runUntil(() -> controller.getPlaybackState().getState() != PlaybackStateCompat.STATE_PAUSED, 4000));
            playPause.performClick();
            assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        }
    }

    /** Taps the first-level toolbar's settings icon; returns the intent it starts. */
    private static Intent tapSettings(GetPodcastActivity activity) {
        Toolbar toolbar = AppHost.find(activity.getSupportFragmentManager(), ToolbarFragment.class).toolbar;
        ArrayList<View> icon = new ArrayList<>();
        toolbar.findViewsWithText(icon, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icon.get(0).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** After a trip to the settings (the main screen stopped and started again) the player opens on the playing episode. */
    @Test
    public void afterATripToTheSettingsThePlayerOpensOnTheEpisode() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        Intent intent = tapSettings(activity);
        // Android pauses the main screen, starts the settings and stops the main screen; back, the reverse
        AppHost.controller.pause();
        ActivityController<?> settings = Robolectric.buildActivity(GetPodcastSettingsActivity.class, intent).setup();
        AppHost.controller.stop();
        settings.pause();
        AppHost.controller.restart().resume();
        settings.stop().destroy();
        AppHost.idle();

        playEpisode(activity);
        View page = expand(activity, FullScreenPlayerEpisodeFragment.class).requireView();
        assertTrue(((TextView) page.findViewById(R.id.fullscreen_skip_forward)).length() > 0);
    }

    /**
     * An episode's play button shows its loading look at the tap, its playing look once the episode plays
     * (the end frame that its loading loop settles on) and its paused look apart, each its own word.
     */
    @Test
    public void playButtonShowsLoadingPlayingAndPausedApart() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi();
        PlayPauseButton play = newestEpisodesButton(activity);
        Bitmap paused = Screens.draw(play);
        play.performClick();
        Bitmap loading = Screens.draw(play);
        awaitEpisodePlaying(activity);
        assertTrue(SessionLink.runUntil(() -> !play.animationView.isAnimating(), 10000));
        Bitmap playing = Screens.draw(play);
        assertFalse(playing.sameAs(loading) || playing.sameAs(paused) || loading.sameAs(paused));
    }

    /** A play tap refused for want of a network leaves the episode's button as it was: on wifi, the next tap plays. */
    @Test
    public void playRefusedOfflineLeavesTheButtonReadyToPlay() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        PlayPauseButton play = newestEpisodesButton(activity);
        play.performClick(); // Robolectric's default network has no internet capability
        AppHost.idle();
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.no_network_media)));
        assertEquals(PlayerState.PAUSED, play.getState());

        AppHost.onWifi();
        play.performClick();
        awaitEpisodePlaying(activity);
    }

    /** The queue carousel's tile in view shows an episode of the queue, and a tap on its logo opens the podcast's page. */
    @Test
    public void carouselTileIsBoundAndItsLogoOpensThePodcast() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        playEpisode(activity);
        activity.onBackPressed(); // back to the first page
        assertTrue(AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() != R.id.nav_fragment_podcast_detail, 5000));

        FullScreenPlayerEpisodeFragment player = expand(activity, FullScreenPlayerEpisodeFragment.class);
        RecyclerView carousel = player.requireView().findViewById(R.id.carousel);
        View tile = carousel.getChildAt(0);
        // the tile in view is bound to an episode of the queue
        MediaDescriptionCompat shown = (MediaDescriptionCompat) tile.getTag(R.id.mediaDescription);
        assertTrue(shown.getMediaId().startsWith("tech-im-alltag-"));
        tile.findViewById(R.id.playableLogo).performClick();
        assertTrue(AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() == R.id.nav_fragment_podcast_detail
                && !activity.isSlidingPanelExpanded(), 5000));
    }

    /**
     * An episode's stored progress is read late, as on a busy device: after the main thread handled what was posted
     * before the read (the session's states of a skip, whose positions the player repository saves).
     */
    @Implements(android.database.sqlite.SQLiteDatabase.class)
    public static final class SlowProgressRead {
        @RealObject android.database.sqlite.SQLiteDatabase real;

        @Implementation
        protected android.database.Cursor rawQueryWithFactory(android.database.sqlite.SQLiteDatabase.CursorFactory factory, String sql,
                                                              String[] args, String table, android.os.CancellationSignal signal) {
            if (sql.startsWith("SELECT playbackProgress FROM EpisodeEntity") && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                java.util.concurrent.CountDownLatch handled = new java.util.concurrent.CountDownLatch(1);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(handled::countDown);
                try {
                    handled.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                android.os.SystemClock.sleep(300);
            }
            return reflector(Database.class, real).rawQueryWithFactory(factory, sql, args, table, signal);
        }

        @ForType(android.database.sqlite.SQLiteDatabase.class)
        interface Database {
            @Direct android.database.Cursor rawQueryWithFactory(android.database.sqlite.SQLiteDatabase.CursorFactory factory, String sql,
                                                                String[] args, String table, android.os.CancellationSignal signal);
        }
    }

    /** The user puts a finger on the seek bar at the fraction of its length and lets go. */
    private static void drag(SeekBar bar, float fraction) {
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /** Waits until the session plays the episode; returns the position it started at. */
    private static long startOf(MediaControllerCompat controller, String episode) {
        assertTrue(SessionLink.runUntil(() -> controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith(episode + "#")
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 30000));
        return controller.getPlaybackState().getPosition();
    }

    /**
     * The next episode of the queue starts at its own position (0 here), not at the one the previous episode
     * was left at, after a media key's skip and after a play-out (from 90 % of the seek bar).
     */
    @Test
    @Config(shadows = SlowProgressRead.class)
    public void nextEpisodeStartsAtItsOwnPosition() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        MediaControllerCompat controller = playEpisode(activity); // the newest of three, each 30 s long
        SeekBar bar = expand(activity, FullScreenPlayerEpisodeFragment.class).requireView().findViewById(R.id.progress_bar_duration);
        assertTrue(SessionLink.runUntil(() -> bar.getProgress() >= 20, 30000));
        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertEquals(0, startOf(controller, "tech-im-alltag-2") / 1000); // in its first second

        // the user drags the seek bar to 90 % and lets the episode play out
        drag(bar, 0.9f);
        assertEquals(0, startOf(controller, "tech-im-alltag-1") / 1000);
    }

    /** The play button of the episode's row on the podcast's page. */
    private static View rowsPlayButton(GetPodcastActivity activity, String title) {
        View row = Screens.withText(Screens.find(activity, PodcastDetailFragment.class).requireView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.episode_play);
    }

    /**
     * An episode picked from its row while another plays starts at its own position (0 when new, its
     * stored one when half heard), not at the other's, and the other keeps its own, with its progress read late.
     */
    @Test
    @Config(shadows = SlowProgressRead.class)
    public void episodePickedWhileAnotherPlaysStartsAtItsOwnPosition() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        MediaControllerCompat controller = playEpisode(activity); // the newest, #3, in the first row
        // the user drags the player's seek bar to the half (15 s) and closes the player over the podcast's page
        drag(expand(activity, FullScreenPlayerEpisodeFragment.class).requireView().findViewById(R.id.progress_bar_duration), 0.5f);
        activity.onBackPressed();
        assertTrue(AppHost.idleUntil(() -> !activity.isSlidingPanelExpanded(), 5000));
        rowsPlayButton(activity, "Tech im Alltag #2").performClick();
        assertEquals(0, startOf(controller, "tech-im-alltag-2") / 1000);
        rowsPlayButton(activity, "Tech im Alltag #3").performClick();
        assertEquals(15, startOf(controller, "tech-im-alltag-3") / 1000);
    }

    /**
     * With autoplay off, after an episode played out, the next one picked from its row has its stored progress
     * follow its play (within two seconds) while it plays.
     */
    @Test
    public void episodePickedAfterAPlayOutHasItsProgressStoredWhileItPlays() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        // the settings icon of the first-level toolbar opens the settings, whose autoplay switch the user turns off
        ActivityController<?> settings = Robolectric.buildActivity(GetPodcastSettingsActivity.class, tapSettings(activity)).setup();
        ((de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch) settings.get().findViewById(R.id.settings_switch_2)).switchView.performClick();
        settings.pause().stop().destroy();
        AppHost.idle();

        MediaControllerCompat controller = playEpisode(activity); // the newest, #3
        // the user drags the player's seek bar near the end, lets the episode play out and closes the player
        drag(expand(activity, FullScreenPlayerEpisodeFragment.class).requireView().findViewById(R.id.progress_bar_duration), 0.93f);
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == 101, 10000));
        activity.onBackPressed();
        assertTrue(AppHost.idleUntil(() -> !activity.isSlidingPanelExpanded(), 5000));
        rowsPlayButton(activity, "Tech im Alltag #2").performClick();
        startOf(controller, "tech-im-alltag-2");
        java.util.concurrent.atomic.AtomicReference<Long> stored = new java.util.concurrent.atomic.AtomicReference<>();
        ((de.calteto.android.data.database.daos.StateDao) AppHost.graph().stateDao.get()).fetchEpisodeProgress("tech-im-alltag-2").observeForever(stored::set);
        assertTrue(SessionLink.runUntil(() -> stored.get() != null && stored.get() >= 2000, 4000));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
    }

    /**
     * An episode's progress is written late, as on a busy device: each write of it waits a second on its thread before
     * it takes the database, so its writes land in the order they were made, after the episode's done mark made with them.
     */
    @Implements(android.database.sqlite.SQLiteDatabase.class)
    public static final class SlowProgressWrite {
        @RealObject android.database.sqlite.SQLiteDatabase real;

        private static void waitIfProgress() throws InterruptedException {
            if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper() && StackWalker.getInstance().walk(frames ->
                    frames.anyMatch(frame -> frame.getMethodName().equals("updateEpisodeProgress")))) {
                Thread.sleep(1000);
            }
        }

        @Implementation
        protected void beginTransaction() throws InterruptedException {
            waitIfProgress();
            reflector(Database.class, real).beginTransaction();
        }

        @Implementation
        protected void beginTransactionNonExclusive() throws InterruptedException {
            waitIfProgress();
            reflector(Database.class, real).beginTransactionNonExclusive();
        }

        @ForType(android.database.sqlite.SQLiteDatabase.class)
        interface Database {
            @Direct void beginTransaction();

            @Direct void beginTransactionNonExclusive();
        }
    }

    /**
     * With autoplay on (the default), an episode played to its end, after which the next one plays,
     * and picked again from its row starts at 0 and plays, with its progress written late.
     */
    @Test
    @Config(shadows = SlowProgressWrite.class)
    public void episodePlayedOutStartsAgainFromItsRow() {
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        MediaControllerCompat controller = playEpisode(activity); // the newest, #3
        // the user drags the player's seek bar near the end and lets the episode play out; autoplay plays #2
        drag(expand(activity, FullScreenPlayerEpisodeFragment.class).requireView().findViewById(R.id.progress_bar_duration), 0.93f);
        startOf(controller, "tech-im-alltag-2");
        SessionLink.runUntil(() -> false, 2000); // the user listens to #2 for two seconds
        activity.onBackPressed(); // and closes the player over the podcast's page
        assertTrue(AppHost.idleUntil(() -> !activity.isSlidingPanelExpanded(), 5000));
        rowsPlayButton(activity, "Tech im Alltag #3").performClick();
        assertEquals(0, startOf(controller, "tech-im-alltag-3") / 1000);
    }
}
