package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.viewmodel.EpisodeViewModel;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/** Job 13: the downloads and playlist lists' edit mode (pick rows, close, delete), swipe-to-delete and the playlist's undo, as a user runs them. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class EditModeTest {

    @Test
    public void downloadsAreDeletedInEditModeAndBySwipe() {
        GetPodcastActivity activity = AppHost.launch();
        activity.openPodcastById("tech-im-alltag", PlayableType.PODCAST, false, false, true);
        Screens.await(activity, PodcastDetailFragment.class, f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));
        app.data.EpisodeRepository2 episodes = ((EpisodeViewModel) AppHost.graph().playbackViewModel.get()).episodeRepository;
        episodes.setEpisodeDownloadRequest("tech-im-alltag-1", "tech-im-alltag", true);
        episodes.setEpisodeDownloadRequest("tech-im-alltag-2", "tech-im-alltag", true);

        Screens.nav(activity).navigate(R.id.nav_fragment_episode_downloads_full);
        EpisodeDownloadsFullListFragment downloads = Screens.await(activity, EpisodeDownloadsFullListFragment.class,
                f -> Screens.rowIds(f.requireView()).size() == 2);
        assertTrue(Screens.texts(downloads.requireView()).contains("2 episodes"));
        // no cast device is found: the toolbar shows no cast item; a row's date, duration and size stay on one line
        assertFalse(downloads.toolbar.getMenu().findItem(R.id.menu_action_cast).isVisible());
        android.widget.TextView line = downloads.binding.recyclerView.getChildAt(0).findViewById(R.id.episode_name);
        assertTrue(line.getText().toString().endsWith("kB") && line.getLineCount() == 1);

        // The header opens the edit mode: the rows show their pick boxes; one is picked and deleted.
        downloads.binding.headerContainer.headerLayout.performClick();
        // The adapter redraws its rows in edit mode 300 ms later.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        RecyclerView list = downloads.binding.recyclerView;
        int picked = Screens.rowIds(downloads.requireView()).indexOf("tech-im-alltag-1");
        CheckBox box = list.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.episode_checkbox);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        assertTrue(Screens.texts(downloads.requireView()).contains("1 item selected"));
        // the toolbar's delete action shows once something is picked (the menu is rebuilt on the next frame)
        android.view.Menu menu = downloads.toolbar.getMenu();
        assertTrue(AppHost.idleUntil(() -> menu.findItem(R.id.menu_action_delete).isVisible(), 3000));
        menu.performIdentifierAction(R.id.menu_action_delete, 0);
        Screens.await(activity, EpisodeDownloadsFullListFragment.class,
                f -> Screens.rowIds(f.requireView()).equals(Collections.singletonList("tech-im-alltag-2")));
        // the delete closed the edit mode, which sets every item but delete visible: still no cast item
        assertFalse(downloads.toolbar.getMenu().findItem(R.id.menu_action_cast).isVisible());

        // A swipe deletes the last download: the list's empty screen shows (300 ms after the list empties), without
        // the count header over it.
        Screens.swipeLeft(list, 0);
        String empty = activity.getString(R.string.feature_dialog_episode_download_text);
        assertTrue(app.playback.link.SessionLink.runUntil(() -> Screens.rowIds(downloads.requireView()).isEmpty()
                && Screens.texts(downloads.requireView()).contains(empty), 20000));
        assertFalse(Screens.texts(downloads.requireView()).contains("1 episode"));
    }

    /** The list's header opens its edit mode (the rows show their pick boxes 300 ms later); the episode's box is ticked. */
    private static void pickInEditMode(EpisodePlaylistFullListFragment playlist, String episode) {
        playlist.binding.headerContainer.headerLayout.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        int picked = Screens.rowIds(playlist.requireView()).indexOf(episode);
        playlist.binding.recyclerView.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.episode_checkbox).performClick();
    }

    /**
     * My playlist opened the user's way with the episodes on it: their rows' playlist boxes ticked on the podcast's
     * page, the first tick's hint (a dialog) closed with back, and the playlist opened from the last tick's hint or bar.
     */
    private static EpisodePlaylistFullListFragment openPlaylist(GetPodcastActivity activity, String... titles) {
        activity.openPodcastById("tech-im-alltag", PlayableType.PODCAST, false, false, true);
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));
        for (int i = 0; i < titles.length; i++) {
            tickPlaylistBox(podcast, titles[i]);
            if (i == 0 && titles.length > 1) {
                org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
                AppHost.idle();
            }
        }
        java.util.concurrent.atomic.AtomicReference<java.util.List> stored = storedPlaylist();
        assertTrue(AppHost.idleUntil(() -> stored.get() != null && stored.get().size() == titles.length, 5000));
        String go = activity.getString(R.string.go_to_your_playlist);
        android.app.Dialog hint = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(hint.isShowing() ? hint.getWindow().getDecorView() : activity.getWindow().getDecorView(), go);
        return Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> Screens.rowIds(f.requireView()).size() == titles.length);
    }

    /** Ticks the playlist box of the episode's row on the podcast's page. */
    private static void tickPlaylistBox(PodcastDetailFragment podcast, String title) {
        View row = Screens.withText(podcast.requireView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.list_item_episode_bookmarks).performClick();
        AppHost.idle();
    }

    /** The podcast's page opened from its link, as Android hands it to the app, once it lists the episodes. */
    private static PodcastDetailFragment openPodcastFromLink(GetPodcastActivity activity) {
        AppHost.deliver(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://www.getpodcast.de/podcast/tech-im-alltag")));
        return Screens.await(activity, PodcastDetailFragment.class,
                f -> f.requireView().isShown() && Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));
    }

    /** The stored playlist, as its repository delivers it (null until delivered). */
    private static java.util.concurrent.atomic.AtomicReference<java.util.List> storedPlaylist() {
        java.util.concurrent.atomic.AtomicReference<java.util.List> stored = new java.util.concurrent.atomic.AtomicReference<>();
        ((EpisodeViewModel) AppHost.graph().playbackViewModel.get()).episodeRepository.getEpisodePlaylist(DisplayType.EPISODE_PLAYLIST)
                .observeForever(v -> stored.set((java.util.List) ((app.data.Resource) v).data));
        return stored;
    }

    /** The undo bar's action, once a bar other than the one that offered the earlier one shows it (10 ms steps). */
    private static View shownUndo(GetPodcastActivity activity, View earlier) {
        for (int i = 0; i < 500; i++) {
            View undo = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
            if (undo != null && undo != earlier && undo.isShown()) {
                return undo;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        throw new AssertionError("no undo bar shown");
    }

    @Test
    public void playlistRowsLeaveWithUndoAndInEditMode() {
        GetPodcastActivity activity = AppHost.launch();
        EpisodePlaylistFullListFragment playlist = openPlaylist(activity, "Tech im Alltag #1", "Tech im Alltag #2");
        EpisodeViewModel episodes = (EpisodeViewModel) AppHost.graph().playbackViewModel.get();

        // a swiped row leaves the list; the undo bar's action brings it back
        playlist.playlistAdapter.onSwiped(0);
        Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> Screens.rowIds(f.requireView()).size() == 1);
        // the user taps the undo bar's action once the bar shows
        assertTrue(AppHost.idleUntil(() -> {
            View undo = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
            return undo != null && undo.isShown();
        }, 5000));
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> Screens.rowIds(f.requireView()).size() == 2);

        // the edit mode's title counts the picked rows; closing it (the toolbar's close button) shows the list's title again
        pickInEditMode(playlist, "tech-im-alltag-1");
        assertTrue(Screens.texts(playlist.requireView()).contains("1 item selected"));
        java.util.ArrayList<View> close = new java.util.ArrayList<>();
        playlist.toolbar.findViewsWithText(close, playlist.getString(R.string.edit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        AppHost.idle();
        assertTrue(Screens.texts(playlist.requireView()).contains("My playlist"));
        assertFalse(Screens.texts(playlist.requireView()).contains("1 item selected"));

        // in edit mode one row is picked and deleted; once the undo bar is gone it is off the stored playlist
        pickInEditMode(playlist, "tech-im-alltag-1");
        android.view.Menu menu = playlist.toolbar.getMenu();
        assertTrue(AppHost.idleUntil(() -> menu.findItem(R.id.menu_action_delete).isVisible(), 3000));
        menu.performIdentifierAction(R.id.menu_action_delete, 0);
        Screens.await(activity, EpisodePlaylistFullListFragment.class,
                f -> Screens.rowIds(f.requireView()).equals(Collections.singletonList("tech-im-alltag-2")));
        java.util.concurrent.atomic.AtomicReference<Object> stored = new java.util.concurrent.atomic.AtomicReference<>();
        episodes.episodeRepository.getEpisodePlaylist(DisplayType.EPISODE_PLAYLIST).observeForever(v -> stored.set(((app.data.Resource) v).data));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(AppHost.idleUntil(() -> stored.get() != null && ((java.util.List) stored.get()).size() == 1, 5000));

        // the last row swiped away, the list's empty screen shows (300 ms later); the undo bar's action brings the row back
        Screens.swipeLeft(playlist.binding.recyclerView, 0);
        String empty = activity.getString(R.string.feature_dialog_episode_playlist_text);
        assertTrue(app.playback.link.SessionLink.runUntil(() -> Screens.rowIds(playlist.requireView()).isEmpty()
                && Screens.texts(playlist.requireView()).contains(empty), 20000));
        assertTrue(AppHost.idleUntil(() -> {
            View undo = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
            return undo != null && undo.isShown();
        }, 5000));
        activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> Screens.rowIds(f.requireView()).size() == 1
                && !Screens.texts(f.requireView()).contains(empty));
    }

    /**
     * Two rows swiped in quick succession; the undo bar that shows then brings back both, and neither
     * leaves the stored playlist.
     */
    @Test
    public void undoAfterTwoQuickSwipesBringsBothBack() {
        GetPodcastActivity activity = AppHost.launch();
        EpisodePlaylistFullListFragment playlist = openPlaylist(activity, "Tech im Alltag #1", "Tech im Alltag #2");
        Screens.swipeLeft(playlist.binding.recyclerView, 0);
        View first = shownUndo(activity, null);
        Screens.swipeLeft(playlist.binding.recyclerView, 0);
        shownUndo(activity, first).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> Screens.rowIds(f.requireView()).size() == 2);
        java.util.concurrent.atomic.AtomicReference<java.util.List> stored = storedPlaylist();
        assertTrue(AppHost.idleUntil(() -> stored.get() != null && stored.get().size() == 2, 5000));
    }

    /**
     * A row swiped, then, while its bar shows, another row's download deleted by its download button (the
     * download's bar takes the removal bar's place): the swiped row stays removed, stored and on reopening.
     */
    @Test
    public void swipedRowStaysRemovedWhenADownloadsBarReplacesItsBar() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi();
        org.robolectric.android.controller.ServiceController<?> monitor = ScreensTest.started(de.calteto.android.download.DownloadMonitor.class);
        EpisodePlaylistFullListFragment playlist = openPlaylist(activity, "Tech im Alltag #1", "Tech im Alltag #2");
        RecyclerView list = playlist.binding.recyclerView;
        java.util.function.Supplier<de.calteto.android.appbase.ui.views.DownloadButton> download = () -> list.findViewHolderForAdapterPosition(
                Screens.rowIds(playlist.requireView()).indexOf("tech-im-alltag-2")).itemView.findViewById(R.id.list_item_episode_download);
        download.get().performClick();
        org.robolectric.android.controller.ServiceController<?> service = ScreensTest.started(de.calteto.android.download.EpisodeDownloadService.class);
        assertTrue(app.playback.link.SessionLink.runUntil(() -> download.get().getCurrentState() == 20, 20000));
        // the download's own bar goes before the swipe; the bars below go before the checks
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        Screens.swipeLeft(list, Screens.rowIds(playlist.requireView()).indexOf("tech-im-alltag-1"));
        shownUndo(activity, null);
        download.get().performClick();
        String deleted = activity.getString(R.string.episodes_downloads_snackbar_delete);
        assertTrue(AppHost.idleUntil(() -> Screens.withText(activity.getWindow().getDecorView(), deleted) != null, 5000));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        java.util.concurrent.atomic.AtomicReference<java.util.List> stored = storedPlaylist();
        assertTrue(AppHost.idleUntil(() -> stored.get() != null && stored.get().size() == 1, 5000));
        assertTrue(Screens.texts(playlist.requireView()).contains("1 episode"));
        AppHost.pressBack(activity);
        Screens.tap(Screens.await(activity, PodcastMineFragment.class, f -> f.requireView().isShown()).requireView(), activity.getString(R.string.action_my_playlist));
        Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> f != playlist
                && Screens.rowIds(f.requireView()).equals(Collections.singletonList("tech-im-alltag-2")));
        service.destroy();
        monitor.destroy();
    }

    /**
     * A row swiped off My playlist (opened from the My podcasts page) and its bar gone, then the episode put
     * back from its podcast's page (opened from a link): the still-open My playlist page lists it again, counted.
     */
    @Test
    public void episodePutBackFromItsPodcastShowsOnTheOpenPlaylist() {
        GetPodcastActivity activity = AppHost.launch();
        PodcastDetailFragment podcast = openPodcastFromLink(activity);
        tickPlaylistBox(podcast, "Tech im Alltag #3");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed(); // the first tick's hint
        AppHost.idle();
        tickPlaylistBox(podcast, "Tech im Alltag #2");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8)); // its bar goes
        activity.findViewById(R.id.host_item_favorites).performClick();
        Screens.tap(Screens.await(activity, PodcastMineFragment.class, f -> f.requireView().isShown()).requireView(), activity.getString(R.string.action_my_playlist));
        EpisodePlaylistFullListFragment playlist = Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> Screens.rowIds(f.requireView()).size() == 2);

        Screens.swipeLeft(playlist.binding.recyclerView, Screens.rowIds(playlist.requireView()).indexOf("tech-im-alltag-3"));
        shownUndo(activity, null);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        java.util.concurrent.atomic.AtomicReference<java.util.List> stored = storedPlaylist();
        assertTrue(AppHost.idleUntil(() -> stored.get() != null && stored.get().size() == 1, 5000));

        tickPlaylistBox(openPodcastFromLink(activity), "Tech im Alltag #3");
        assertTrue(AppHost.idleUntil(() -> stored.get().size() == 2, 5000));
        activity.findViewById(R.id.host_item_favorites).performClick();
        Screens.await(activity, EpisodePlaylistFullListFragment.class, f -> f == playlist
                && Screens.rowIds(f.requireView()).size() == 2 && Screens.texts(f.requireView()).contains("2 episodes"));
    }

    /** Undo tapped within the empty screen's delay after the last row was swiped: the row stays, without the empty screen. */
    @Test
    public void quickUndoOfTheLastRowLeavesNoEmptyScreen() {
        // animations off, as on a test device: the swipe and the undo bar take no time, the undo comes at once
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        EpisodePlaylistFullListFragment playlist = openPlaylist(activity, "Tech im Alltag #1");
        Screens.swipeLeft(playlist.binding.recyclerView, 0);
        shownUndo(activity, null).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, Screens.rowIds(playlist.requireView()).size());
        assertFalse(Screens.texts(playlist.requireView()).contains(activity.getString(R.string.feature_dialog_episode_playlist_text)));
    }
}
