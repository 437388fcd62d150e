package app.radio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.analytics.Analytics;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.teaser.carousel.HomeListsTest;
import panel.PanelState;
import search.SearchResultsFragment;
import de.calteto.android.appbase.player.BackgroundPlaybackTest;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.widget.GetPodcastWidgetProvider;

/**
 * Jobs 2 and 26: the main shell's bottom-bar pages and back, the search tab's shown search field and its intent routing (widget
 * open, stop alarm, downloads, search, play from search, deep links to a podcast, an episode and a page), each intent resolved by
 * PackageManager and delivered as Android delivers it.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class MainShellJobTest {

    private static int startTab(GetPodcastActivity activity) {
        return activity.activePage.requireArguments().getInt("start_tab_id");
    }

    /** Taps a shown view. */
    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        AppHost.idle();
    }

    /** The back key, as Android delivers it to the activity. */
    private static void pressBack(GetPodcastActivity activity) {
        AppHost.pressBack(activity);
    }

    /** Waits until the active page shows the texts. */
    private static void assertPageShows(GetPodcastActivity activity, String... wanted) {
        List<String> texts = new ArrayList<>();
        assertTrue(texts.toString(), AppHost.idleUntil(() -> {
            texts.clear();
            HomeListsTest.shownTexts(activity.activePage.requireView(), texts);
            return texts.containsAll(List.of(wanted));
        }, 15000));
    }

    @Test
    public void bottomBarShowsEachPageAndBackReturnsToTheFirst() {
        GetPodcastActivity activity = AppHost.launch();
        for (int item : new int[] {R.id.host_item_podcast, R.id.host_item_search, R.id.host_item_favorites, R.id.host_item_discover}) {
            tap(activity.findViewById(item));
            assertEquals(item, startTab(activity));
            assertTrue(activity.activePage.isVisible());
        }
        // job 3: the podcasts page's top list names the app, as the first page's does
        tap(activity.findViewById(R.id.host_item_podcast));
        assertPageShows(activity, "Top 100 podcasts getpodcast");

        // back on another page's start returns to the first page; back there closes the app
        pressBack(activity);
        assertEquals(R.id.host_item_discover, startTab(activity));
        assertEquals(R.id.host_item_discover, ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).getSelectedItemId());
        assertTrue(activity.activePage.isVisible());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchTabFindsWhatIsTyped() {
        GetPodcastActivity activity = AppHost.launch();
        tap(activity.findViewById(R.id.host_item_search));
        AppHost.typeSearch(activity.activePage.requireView(), "history");
        // the typed term shows what the API stand-in finds (the podcast and episode modules of the first tab)
        assertPageShows(activity, "History Bites", "History Bites #3");
        SearchResultsFragment results = AppHost.find(activity.activePage.getChildFragmentManager(), SearchResultsFragment.class);
        assertTrue(results.isVisible());

        // back closes the results and stays on the page; the next tapped page then shows
        pressBack(activity);
        assertTrue(results.isHidden());
        assertEquals(R.id.host_item_search, startTab(activity));
        tap(activity.findViewById(R.id.host_item_favorites));
        assertEquals(R.id.host_item_favorites, startTab(activity));
        assertTrue(activity.activePage.isVisible());
    }

    @Test
    public void widgetOpenIntentTracksThePlayingStation() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(AppHost.app()));
        int widgetId = widgets.createWidgets(GetPodcastWidgetProvider.class, R.layout.widget_layout, 1)[0];
        // animations off, as on a test device: the playing equalizer's endless loop would keep the looper busy for ever
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        BackgroundPlaybackTest.play(MediaControllerCompat.getMediaController(activity), "nordwind-fm");
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && "Nordwind FM".contentEquals(((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widget_playable_name)).getText()), 30000));

        // the widget's tap opens the activity with its own intent, which tracks the open and navigates nowhere
        widgets.getViewFor(widgetId).findViewById(R.id.widgetContainer).performClick();
        Intent open = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(GetPodcastActivity.class.getName(), open.getComponent().getClassName());
        Analytics.analyticsEnabled = null; // consent undecided: the tracked event waits in the queue, where it can be read
        AppHost.deliver(open);
        assertEquals(R.id.host_item_discover, startTab(activity));
        Pair<?, ?> widgetOpen = null;
        for (Object queued : Analytics.pendingEvents) {
            if ("widget_open".equals(((Pair<?, ?>) queued).first)) {
                widgetOpen = (Pair<?, ?>) queued;
            }
        }
        assertEquals("nordwind-fm", ((Bundle) widgetOpen.second).getString("stream_id"));
    }

    @Test
    public void stopAlarmIntentShowsTheAlarmDialog() {
        GetPodcastActivity activity = AppHost.launch();
        activity.onNewIntent(new Intent("de.calteto.android.ACTION_STOP_ALARM"));
        AppHost.idle();
        assertTrue(activity.isDialogShowing("TAG_DIALOG_ALARM"));
    }

    /** Job 13: the favourites page's "My downloads" row and the download notification's intent open the downloads list. */
    @Test
    public void downloadsRowAndIntentOpenTheDownloadsList() {
        GetPodcastActivity activity = AppHost.launch();
        tap(activity.findViewById(R.id.host_item_favorites));
        assertPageShows(activity, "My downloads");
        ArrayList<View> rows = new ArrayList<>();
        activity.activePage.requireView().findViewsWithText(rows, "My downloads", View.FIND_VIEWS_WITH_TEXT);
        tap(rows.get(0));
        assertEquals(R.id.host_item_favorites, startTab(activity));
        assertEquals(R.id.nav_fragment_episode_downloads_full, activity.activePage.getCurrentPageId());
        assertPageShows(activity, "Your downloads");

        pressBack(activity);
        assertEquals(R.id.nav_fragment_getpodcast_favorite_host, activity.activePage.getCurrentPageId());
        AppHost.deliver(new Intent(AppHost.app(), GetPodcastActivity.class).setAction("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS"));
        assertEquals(R.id.nav_fragment_episode_downloads_full, activity.activePage.getCurrentPageId());
    }

    /** The download notification's intent opens the downloads list also when it starts the app. */
    @Test
    public void downloadsIntentStartingTheAppOpensTheDownloadsList() {
        GetPodcastActivity activity = AppHost.launchWith(new Intent(AppHost.app(), GetPodcastActivity.class)
                .setAction("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS"));
        AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() == R.id.nav_fragment_episode_downloads_full, 5000);
        assertEquals(R.id.nav_fragment_episode_downloads_full, activity.activePage.getCurrentPageId());
    }

    @Test
    public void searchIntentSearchesOnTheStartPage() {
        GetPodcastActivity activity = AppHost.launch();
        tap(activity.findViewById(R.id.host_item_favorites));
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, "history");
        AppHost.deliver(intent);
        assertEquals(R.id.host_item_discover, startTab(activity));
        SearchView searchView = activity.activePage.requireView().findViewById(R.id.toolbar_search);
        assertEquals("history", searchView.getQuery().toString());
        assertPageShows(activity, "History Bites", "History Bites #3");
    }

    @Test
    public void playFromSearchPlaysWhatTheSearchFinds() {
        // animations off, as on a test device (see above)
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        Intent intent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        intent.putExtra(SearchManager.QUERY, "Nordwind");
        AppHost.deliver(intent);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getMetadata() != null
                && controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith("nordwind-fm"), 30000));

        // the mini player shows what plays; the sliding panel opens the full-screen player
        View miniPlayer = activity.getSupportFragmentManager().findFragmentById(R.id.sticky_player_fragment).requireView();
        assertEquals(View.VISIBLE, miniPlayer.getVisibility());
        activity.getSlidingPanelState().slidingPanel.setPanelState(PanelState.EXPANDED);
        assertTrue(AppHost.idleUntil(() -> activity.getSlidingPanelState().getCurrentPage() != null, 5000));

        // job 7: the full-screen player's play/pause button pauses what plays
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        View playPause = activity.getSlidingPanelState().getCurrentPage().requireView().findViewById(R.id.fullscreen_playpause);
        playPause.performClick();
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 10000));
    }

    /** A voice search that starts the app plays what it finds once the player has connected. */
    @Test
    public void playFromSearchStartingTheAppPlaysWhatTheSearchFinds() {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH);
        intent.putExtra(SearchManager.QUERY, "Nordwind");
        GetPodcastActivity activity = AppHost.launchWith(intent);
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getMetadata() != null
                && controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).startsWith("nordwind-fm"), 30000));
    }

    /** An episode's web link in the short form, p/{podcast}/e/{episode}, and as the app shares it, p/{podcast}/{episode}, opens the episode. */
    @Test
    public void shortEpisodeLinksOpenTheEpisode() {
        GetPodcastActivity activity = AppHost.launch();
        String web = AppHost.app().getString(R.string.share_web_base);
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(web + "/p/history-bites/e/history-bites-2")));
        assertPageShows(activity, "History Bites #2", "Episode 2 of History Bites.");
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(web + "/p/tech-im-alltag/tech-im-alltag-1")));
        assertPageShows(activity, "Tech im Alltag #1", "Episode 1 of Tech im Alltag.");
    }

    @Test
    public void deepLinksOpenPodcastEpisodeAndPage() {
        GetPodcastActivity activity = AppHost.launchWith(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.getpodcast.de/podcast/tech-im-alltag")));
        AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() == R.id.nav_fragment_podcast_detail, 5000);
        assertEquals(R.id.nav_fragment_podcast_detail, activity.activePage.getCurrentPageId());

        AppHost.deliver(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.getpodcast.de/episode/tech-im-alltag/tech-im-alltag-1")));
        AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() == R.id.nav_fragment_episode_detail, 5000);
        assertEquals(R.id.nav_fragment_episode_detail, activity.activePage.getCurrentPageId());
        assertPageShows(activity, "Tech im Alltag #1");

        // a genre page lists its stations in the API's order, also one that another genre's load filed under it
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("radiode://go_to_page/genre.Rock")));
        assertPageShows(activity, "Nordwind FM", "Riverside Rock");
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("radiode://go_to_page/genre.Pop")));
        List<String> texts = new ArrayList<>();
        boolean inOrder = AppHost.idleUntil(() -> {
            texts.clear();
            HomeListsTest.shownTexts(activity.activePage.requireView(), texts);
            return texts.contains("Nordwind FM") && texts.indexOf("Nordwind FM") < texts.indexOf("Alpenwelle");
        }, 15000);
        assertTrue(texts.toString(), inOrder);

        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("radiode://go_to_page/genre.Jazz")));
        assertEquals(R.id.nav_fragment_playables_by_tag_full, activity.activePage.getCurrentPageId());
        // a link that the app does nothing with is left to the browser
        assertTrue(AppHost.app().getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.getpodcast.de/station/nordwind-fm")), 0).isEmpty());
    }

    /**
     * A link that the remote config's link exceptions name without a scheme (so with no host) leaves other links to the
     * app: a podcast link still opens the podcast's page.
     */
    @Test
    public void linkExceptionWithoutHostLeavesOtherLinksToTheApp() throws Exception {
        File config = AppHost.remoteConfig("{\"deeplink_exceptions\": {\"www.getpodcast.de/podcast/history-bites\": \"https://www.getpodcast.de/\"}}");
        try {
            GetPodcastActivity activity = AppHost.launch();
            AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.getpodcast.de/podcast/tech-im-alltag")));
            assertPageShows(activity, "Tech im Alltag", "Tech im Alltag #1");
        } finally {
            AppHost.noRemoteConfig(config);
        }
    }

    /**
     * With a podcast's or an episode's page open in the Podcasts tab and another bottom item tapped, a link to
     * another podcast or episode opens its page there; a link to the podcast shown still shows it.
     */
    @Test
    public void linksFromAnotherBottomItemOpenAnotherPodcastOrEpisode() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.getpodcast.de/podcast/tech-im-alltag")));
        assertPageShows(activity, "Tech im Alltag", "Tech im Alltag #1");
        tap(activity.findViewById(R.id.host_item_favorites));
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.getpodcast.de/podcast/history-bites")));
        assertPageShows(activity, "History Bites", "Short stories from history.", "History Bites #1");
        tap(activity.findViewById(R.id.host_item_discover));
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.getpodcast.de/podcast/history-bites")));
        assertPageShows(activity, "History Bites", "History Bites #1");

        tap(activity.findViewById(R.id.host_item_favorites));
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.getpodcast.de/episode/tech-im-alltag/tech-im-alltag-1")));
        assertPageShows(activity, "Tech im Alltag #1", "Episode 1 of Tech im Alltag.");
        tap(activity.findViewById(R.id.host_item_discover));
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.getpodcast.de/episode/history-bites/history-bites-2")));
        assertPageShows(activity, "History Bites #2", "Episode 2 of History Bites.");
    }
}
