package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.sheet.ItemListBottomSheet;
import banner.PrimeBannerFragment;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayableViewModel;
import com.google.android.gms.internal.measurement.m4_2;
import de.calteto.android.appbase.ui.fragment.EpisodeDetailFragment;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastDefaultFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.download.DownloadMonitor;
import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;
import de.calteto.android.appbase.ui.fragment.tag.PlayableByTagsFullListFragment;
import app.data.AppSettings;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.appbase.ui.fragment.PodcastFavoritesFullListFragment;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.ui.screen.GetPodcastDiscoverHost;

/**
 * The content screens of the started app, each opened as the app opens it (bottom bar, taps on
 * shown rows, the activity's open calls, the page's navigation) and showing the API stand-in's data
 * (stubs/apiserver/api-data.json).
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ScreensTest {

    /** Job 3: the first page shows the discover modules with the stand-in's podcasts; switching pages and back keeps it. */
    @Test
    public void homeShowsDiscoverModulesAndSurvivesPageSwitches() {
        GetPodcastActivity activity = AppHost.launch();
        PodcastDiscoverFragment discover = Screens.await(activity, PodcastDiscoverFragment.class,
                f -> Screens.rowIds(f.getChildFragmentManager().findFragmentByTag(Module.PODCASTS_TOP.getIdentifier()).requireView()).contains("science-minute"));
        List<Object> top = Screens.rowIds(discover.getChildFragmentManager().findFragmentByTag(Module.PODCASTS_TOP.getIdentifier()).requireView());
        assertEquals("tech-im-alltag", top.get(0));
        assertTrue(top.containsAll(Arrays.asList("history-bites", "kochen-mit-kai", "science-minute")));
        // The preroll container the main screen sets up holds the views the ad playback fills.
        View preroll = ((app.viewmodel.PlayerViewModel) AppHost.graph().playerController.get()).getPlayerView();
        assertNotNull(preroll.findViewById(R.id.container_companion_ad));
        assertNotNull(preroll.findViewById(R.id.ima_media_logo));
        assertNotNull(preroll.findViewById(R.id.ima_media_title));

        // A search shows the results over the content; hiding the page (another bottom-bar page)
        // clears it, and the search callback only switches screens (no loop through the query).
        GetPodcastDiscoverHost host = Screens.find(activity, GetPodcastDiscoverHost.class);
        AppHost.typeSearch(host.requireView(), "Science");
        Screens.await(activity, search.SearchResultsFragment.class, f -> f.isVisible());
        // Each page switch hides and shows the discover host (its search callback, its sponsored module's observer).
        Screens.selectPage(activity, R.id.host_item_favorites);
        assertTrue(host.getChildFragmentManager().findFragmentByTag("FRAGMENT_TAG_SEARCH").isHidden());
        Screens.selectPage(activity, R.id.host_item_discover);
        Screens.selectPage(activity, R.id.host_item_favorites);
        Screens.selectPage(activity, R.id.host_item_discover);
        assertNotNull(Screens.await(activity, GetPodcastDiscoverHost.class, f -> f.isVisible()));
    }

    /** Job 5 and 6: a podcast opens with its header and episodes (newest first); an episode row opens the episode with its header and description. */
    @Test
    public void podcastAndEpisodeDetailShowTheirData() {
        GetPodcastActivity activity = AppHost.launch();
        activity.openPodcastById("tech-im-alltag", PlayableType.PODCAST, false, false, true);
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));
        assertEquals(Arrays.asList("tech-im-alltag-3", "tech-im-alltag-2", "tech-im-alltag-1"), Screens.rowIds(podcast.requireView()));
        assertTrue(Screens.texts(podcast.requireView()).contains("Weekly talk about gadgets and software."));
        // The header's texts are readable on its darkened logo.
        TextView category = (TextView) Screens.withText(podcast.requireView(), "Technology");
        TextView name = podcast.requireView().findViewById(R.id.toolbar_title);
        assertTrue(AppHost.idleUntil(() -> Screens.contrast(category) >= 4.5 && Screens.contrast(name) >= 4.5, 10000));
        // A new episode's chip sits at the start of its title's first line, in the room that the title leaves for it;
        // the date and duration line is below both.
        TextView chip = podcast.requireView().findViewById(R.id.include_chip);
        TextView title = ((View) chip.getParent()).findViewById(R.id.episode_info);
        assertTrue(AppHost.idleUntil(() -> title.getLayout() != null && title.getLayout().getPrimaryHorizontal(0) > 0, 5000));
        Rect chipAt = Screens.bounds(chip);
        Rect titleAt = Screens.bounds(title);
        int firstLine = titleAt.top + title.getTotalPaddingTop();
        assertTrue(chip.isShown() && chipAt.right <= titleAt.left + title.getTotalPaddingLeft() + title.getLayout().getPrimaryHorizontal(0));
        assertTrue(chipAt.centerY() > firstLine + title.getLayout().getLineTop(0) && chipAt.centerY() < firstLine + title.getLayout().getLineBottom(0));
        assertTrue(Screens.bounds(((View) chip.getParent()).findViewById(R.id.episode_name)).top >= Math.max(chipAt.bottom, titleAt.bottom));

        Screens.tap(podcast.requireView(), "Tech im Alltag #1");
        EpisodeDetailHeaderFragment header = Screens.await(activity, EpisodeDetailHeaderFragment.class,
                f -> Screens.texts(f.requireView()).contains("0:30"));
        assertTrue(AppHost.idleUntil(() -> Screens.contrast(header.requireView().findViewById(R.id.episodeTitle)) >= 4.5
                && Screens.contrast(header.requireView().findViewById(R.id.detail_episode_releasedate)) >= 4.5, 10000));
        // Title, release date and duration, each in its own view of the header's binding; the body shows the
        // episode's description from the API.
        assertEquals("Tech im Alltag #1", Screens.texts(header.requireView()).get(0));
        assertNotNull(Screens.find(activity, EpisodeDetailFragment.class));
        Screens.await(activity, EpisodeDetailFragment2.class, f -> Screens.texts(f.requireView()).contains("Episode 1 of Tech im Alltag."));
    }

    /** The app's next start of the service, as Android runs it (starts of other services are passed over). */
    static <T extends android.app.Service> ServiceController<T> started(Class<T> type) {
        java.util.concurrent.atomic.AtomicReference<Intent> start = new java.util.concurrent.atomic.AtomicReference<>();
        assertTrue(AppHost.idleUntil(() -> {
            Intent next = shadowOf(AppHost.app()).getNextStartedService();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                start.set(next);
            }
            return start.get() != null;
        }, 20000));
        return Robolectric.buildService(type, start.get()).create().startCommand(0, 1);
    }

    /**
     * An episode's download tapped on its page shows finished (its "Download" tick) once the download has run,
     * also on the page opened again, and the button's next tap offers the delete (its undo bar), not a new download.
     */
    @Test
    public void episodePagesDownloadShowsFinishedAndOffersTheDelete() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi();
        ServiceController<DownloadMonitor> monitor = started(DownloadMonitor.class);
        activity.openPodcastById("tech-im-alltag", PlayableType.PODCAST, false, false, true);
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));
        Screens.tap(podcast.requireView(), "Tech im Alltag #1");
        EpisodeDetailHeaderFragment header = Screens.await(activity, EpisodeDetailHeaderFragment.class,
                f -> Screens.texts(f.requireView()).contains("0:30"));
        DownloadButton download = header.requireView().findViewById(R.id.detail_header_download);
        download.performClick();
        ServiceController<EpisodeDownloadService> service = started(EpisodeDownloadService.class);
        // finished: the button's end state, its Lottie at the finished frame
        assertTrue(SessionLink.runUntil(() -> download.getCurrentState() == 20 && download.animationView.getFrame() == 20, 20000));

        AppHost.pressBack(activity);
        Screens.tap(podcast.requireView(), "Tech im Alltag #1");
        EpisodeDetailHeaderFragment reopened = Screens.await(activity, EpisodeDetailHeaderFragment.class,
                f -> f != header && Screens.texts(f.requireView()).contains("0:30"));
        DownloadButton shown = reopened.requireView().findViewById(R.id.detail_header_download);
        assertTrue(AppHost.idleUntil(() -> shown.getCurrentState() == 20 && shown.animationView.getFrame() == 20, 5000));
        shown.performClick();
        String delete = activity.getString(R.string.episodes_downloads_snackbar_delete);
        assertTrue(AppHost.idleUntil(() -> Screens.withText(activity.getWindow().getDecorView(), delete) != null, 5000));
        service.destroy();
        monitor.destroy();
    }

    /**
     * Job 5: a podcast opened from the Discover page shows its stored favourite and subscription
     * quietly (no feedback, nothing stored); a tap on its favourite button then shows the first-time hint,
     * and the button its other look. The header's more button shows too.
     */
    @Test
    public void podcastShowsItsStoredStateQuietlyUntilATap() {
        // animations off, as on a test device: the tapped button shows its end frame at once
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity activity = AppHost.launch();
        PodcastDiscoverFragment discover = Screens.await(activity, PodcastDiscoverFragment.class,
                f -> Screens.withText(f.requireView(), "Science Minute") != null);
        Screens.tap(discover.requireView(), "Science Minute");
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.texts(f.requireView()).contains("Science, Astronomy, Education"));
        AppHost.idle();
        View screen = activity.getWindow().getDecorView();
        assertNull(screen.findViewById(com.google.android.material.R.id.snackbar_text));

        assertEquals(255, Color.alpha(Screens.centreColour(podcast.requireView().findViewById(R.id.detail_header_more))));
        View favourite = podcast.requireView().findViewById(R.id.detail_header_favorite);
        int off = Screens.centreColour(favourite);
        favourite.performClick();
        assertNotNull(Screens.await(activity, app.feedback.FavoritePodcastDialog.class, f -> true));
        int on = Screens.centreColour(favourite);
        assertTrue(Color.alpha(off) == 255 && Color.alpha(on) == 255 && off != on);
        assertNull(screen.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /**
     * Job 14: the favourites page's continue tile shows the last played episode; a tap on the tile
     * plays it, as its play button does.
     */
    @Test
    @Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
    public void continueTilePlaysTheLastPlayedEpisode() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi(); // Robolectric's default network has no internet capability: the app would not play
        assertTrue(AppHost.idleUntil(() -> MediaControllerCompat.getMediaController(activity) != null, 5000));
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        PodcastDiscoverFragment discover = Screens.await(activity, PodcastDiscoverFragment.class,
                f -> Screens.withText(f.requireView(), "Tech im Alltag") != null);
        Screens.tap(discover.requireView(), "Tech im Alltag");
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("tech-im-alltag-1"));

        // An episode's play button plays it; the mini player's button pauses it.
        podcast.requireView().findViewById(R.id.episode_play).performClick();
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 30000));
        activity.findViewById(R.id.sticky_play).performClick();
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED, 10000));
        String paused = controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        Screens.selectPage(activity, R.id.host_item_favorites);
        ContinueEpisodeFragment tile = Screens.await(activity, ContinueEpisodeFragment.class,
                f -> f.episode != null && f.requireView().getVisibility() == View.VISIBLE && paused.contains(f.episode.getId()));
        tile.requireView().performClick();
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 10000));
        assertEquals(paused, controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }

    /**
     * Job 23: the station discover page (the stations' action modules open it) shows the prime
     * banner where the remote config turns it on, with its title, its line and a word on its button.
     */
    @Test
    public void stationDiscoverShowsThePrimeBannerWithItsWords() throws Exception {
        File config = AppHost.remoteConfig("{\"feature_prime_banner_station_discover\": true}");
        try {
            GetPodcastActivity activity = AppHost.launch();
            Screens.nav(activity).navigate(R.id.nav_fragment_station_host);
            PrimeBannerFragment banner = Screens.await(activity, PrimeBannerFragment.class, f -> true);
            assertEquals(Arrays.asList(activity.getString(R.string.banner_prime_title), activity.getString(R.string.banner_prime_subtitle),
                    activity.getString(R.string.banner_prime_action)), Screens.texts(banner.requireView()));
            // its title and line read on its colour, and each letter of the button's gradient word on the button
            assertTrue(Screens.contrast(banner.requireView().findViewById(R.id.banner_prime_text)) >= 4.5
                    && Screens.contrast(banner.requireView().findViewById(R.id.banner_prime_subtext)) >= 4.5);
            TextView button = banner.requireView().findViewById(R.id.banner_prime_button);
            Bitmap drawn = Screens.draw(button);
            int surface = drawn.getPixel(button.getCompoundPaddingLeft() / 2, drawn.getHeight() / 2);
            Layout word = button.getLayout();
            for (int i = 0; i < word.getText().length(); i++) {
                double best = 1;
                float end = i + 1 < word.getText().length() ? word.getPrimaryHorizontal(i + 1) : word.getLineRight(0);
                for (int x = (int) word.getPrimaryHorizontal(i); x < end; x++) {
                    for (int y = 0; y < drawn.getHeight(); y++) {
                        int pixel = drawn.getPixel(x + button.getCompoundPaddingLeft(), y);
                        best = Color.alpha(pixel) < 255 ? best : Math.max(best, ColorUtils.calculateContrast(pixel, surface));
                    }
                }
                assertTrue(word.getText() + " at " + i + ": " + best, word.getText().charAt(i) == ' ' || best >= 4.5);
            }
        } finally {
            AppHost.noRemoteConfig(config);
        }
    }

    /** Job 23: a tap on the station discover page's prime banner button opens the prime layer. */
    @Test
    public void primeBannerButtonOpensThePrimeLayer() throws Exception {
        File config = AppHost.remoteConfig("{\"feature_prime_banner_station_discover\": true}");
        try {
            GetPodcastActivity activity = AppHost.launch();
            Screens.nav(activity).navigate(R.id.nav_fragment_station_host);
            PrimeBannerFragment banner = Screens.await(activity, PrimeBannerFragment.class, f -> true);
            shadowOf(AppHost.app()).clearNextStartedActivities();
            banner.requireView().findViewById(R.id.banner_prime_button).performClick();
            AppHost.idle();
            Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(de.calteto.android.appbase.ui.activities.OnboardingActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            AppHost.noRemoteConfig(config);
        }
    }

    /** Job 13: an episode put on the playlist is listed on the playlist screen (a plain list, paged for its adapter). */
    @Test
    public void playlistListsTheEpisodesPutOnIt() {
        GetPodcastActivity activity = AppHost.launch();
        // With nothing on it, the playlist's empty screen (shown 300 ms after the empty list) says where its episodes wait.
        Screens.nav(activity).navigate(R.id.nav_fragment_episode_playlist_full);
        String emptyPlaylist = activity.getString(R.string.feature_dialog_episode_playlist_text);
        assertTrue(SessionLink.runUntil(() -> Screens.find(activity, EpisodePlaylistFullListFragment.class) != null
                && Screens.texts(Screens.find(activity, EpisodePlaylistFullListFragment.class).requireView()).contains(emptyPlaylist), 20000));
        AppHost.pressBack(activity);
        activity.openPodcastById("history-bites", PlayableType.PODCAST, false, false, true);
        Screens.await(activity, PodcastDetailFragment.class, f -> !Screens.rowIds(f.requireView()).isEmpty());
        String episode = (String) Screens.rowIds(Screens.find(activity, PodcastDetailFragment.class).requireView()).get(0);
        ((EpisodeViewModel) AppHost.graph().playbackViewModel.get()).setPlaylistValue(episode, true);

        Screens.nav(activity).navigate(R.id.nav_fragment_episode_playlist_full);
        EpisodePlaylistFullListFragment playlist = Screens.await(activity, EpisodePlaylistFullListFragment.class,
                f -> !Screens.rowIds(f.requireView()).isEmpty());
        assertEquals(Arrays.asList(episode), Screens.rowIds(playlist.requireView()));

        // The downloads list opens from its navigation target; nothing is downloaded, so its empty screen (shown 300 ms
        // after the empty list) says where downloads come from.
        Screens.nav(activity).navigate(R.id.nav_fragment_episode_downloads_full);
        String empty = activity.getString(R.string.feature_dialog_episode_download_text);
        assertTrue(SessionLink.runUntil(() -> Screens.find(activity, EpisodeDownloadsFullListFragment.class) != null
                && Screens.texts(Screens.find(activity, EpisodeDownloadsFullListFragment.class).requireView()).contains(empty), 20000));
        EpisodeDownloadsFullListFragment downloads = Screens.find(activity, EpisodeDownloadsFullListFragment.class);
        // its title shows in its toolbar, readable
        TextView title = (TextView) Screens.withText(downloads.toolbar, "Your downloads");
        assertTrue(Screens.bounds(downloads.toolbar).contains(Screens.bounds(title)) && Screens.contrast(title) >= 4.5);
    }

    /** Job 14: a subscribed podcast shows on the favourites page, which then hides its empty-state module; its full list edits. */
    @Test
    public void favouritesPageListsSubscribedPodcasts() {
        GetPodcastActivity activity = AppHost.launch();
        ((PlayableViewModel) AppHost.graph().playableViewModelProvider.get())
                .setFavoriteValue(new PlayableIdentifier("kochen-mit-kai", PlayableType.PODCAST), true, false);
        Screens.selectPage(activity, R.id.host_item_favorites);
        PodcastMineFragment mine = Screens.await(activity, PodcastMineFragment.class, f -> {
            Fragment favourites = f.getChildFragmentManager().findFragmentByTag(Module.PODCASTS_FAVORITES.getIdentifier());
            return favourites != null && Screens.rowIds(favourites.requireView()).contains("kochen-mit-kai");
        });
        assertTrue(Screens.texts(mine.requireView()).contains("Your favourite podcasts"));
        Screens.await(activity, PodcastMineFragment.class, f -> f.findModuleViews(Module.ACTION_MODULE).stream()
                .allMatch(v -> v.getVisibility() == View.GONE));

        // The full favourites list (an editable list) lays out its title once its view exists.
        Screens.nav(activity).navigate(R.id.nav_fragment_podcast_favorites_full);
        PodcastFavoritesFullListFragment full = Screens.await(activity, PodcastFavoritesFullListFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("kochen-mit-kai"));
        assertTrue(Screens.texts(full.requireView()).contains("Your favourites"));
        // Its header opens the edit mode: the rows show their pick boxes (300 ms later).
        full.binding.headerContainer.headerLayout.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.VISIBLE, full.requireView().findViewById(R.id.podcast_checkbox).getVisibility());
    }

    /** Job 15: a station opens with its header, its recent songs, its family and similar stations. */
    @Test
    public void stationDetailShowsStationSongsFamilyAndSimilar() {
        GetPodcastActivity activity = AppHost.launch();
        Screens.nav(activity).navigate(R.id.nav_fragment_station_detail,
                m4_2.d(new PlayableIdentifier("nordwind-fm", PlayableType.STATION), false, true, false, false));
        List<String> expected = Arrays.asList("Kiel, Germany", "Nordwind FM", "Evening Tide", "Nordwind Jazz", "Riverside Rock");
        PlayableDetailFragment station = Screens.await(activity, PlayableDetailFragment.class,
                f -> Screens.texts(f.requireView()).containsAll(expected));
        // The station header (location, genres, buttons) sits over the body of songs, family and similar stations,
        // its texts readable on its darkened logo.
        View header = Screens.find(activity, StationDetailFragment.class).requireView();
        assertTrue(AppHost.idleUntil(() -> Screens.contrast((TextView) Screens.withText(header, "Kiel, Germany")) >= 4.5, 10000));
        // Its stored favourite state is shown without feedback.
        assertNull(activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** The station page's action sheet (its header's more button) opens the alarm clock for the station (jobs 15 and 18). */
    public static AlarmClockFragment openAlarmFromStationPage() {
        GetPodcastActivity activity = AppHost.launch();
        Screens.nav(activity).navigate(R.id.nav_fragment_station_detail,
                m4_2.d(new PlayableIdentifier("nordwind-fm", PlayableType.STATION), false, true, false, false));
        StationDetailFragment header = Screens.await(activity, StationDetailFragment.class,
                f -> Screens.texts(f.requireView()).contains("Kiel, Germany"));
        header.requireView().findViewById(R.id.detail_header_more).performClick();
        String alarm = activity.getString(R.string.bottomsheet_alarm);
        Screens.tap(Screens.await(activity, ItemListBottomSheet.class, f -> Screens.withText(f.requireView(), alarm) != null)
                .requireView(), alarm);
        return Screens.await(activity, AlarmClockFragment.class, f -> Screens.texts(f.requireView()).contains("Nordwind FM"));
    }

    /**
     * Job 16: interests chosen by the user become tag carousels on the first page, and a tag opens
     * the full list of its podcasts (the stand-in filters them by the device language, English).
     */
    @Test
    public void tagCarouselsAndTagListShowTheTagsPodcasts() {
        GetPodcastActivity activity = AppHost.launch();
        Tag education = new Tag("Education", TagType.PODCAST_CATEGORY, "Education", "education", null, java.util.Collections.emptyList());
        ((AppSettings) AppHost.graph().preferences.get()).setUserInterests(java.util.Collections.singleton(education));
        TagModulesFragment carousels = Screens.await(activity, TagModulesFragment.class, f -> {
            Fragment module = f.getChildFragmentManager().findFragmentByTag("selection_Education");
            return module != null && module.getView() != null && Screens.rowIds(module.requireView()).size() == 2;
        });
        assertTrue(Screens.rowIds(carousels.getChildFragmentManager().findFragmentByTag("selection_Education").requireView())
                .containsAll(Arrays.asList("history-bites", "science-minute")));

        activity.openTagDetail(TagType.PODCAST_CATEGORY, "Education", "Education");
        PlayableByTagsFullListFragment list = Screens.await(activity, PlayableByTagsFullListFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("science-minute"));
        assertTrue(Screens.texts(list.requireView()).contains("Education"));
    }

    /** Job 3: a podcast list opened by its page link shows its podcasts, and its progress indicator goes once they are loaded. */
    @Test
    public void podcastListLinkShowsItsPodcastsAndHidesTheProgress() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("radiode://go_to_page/podcast_category.PODCASTS_TOP")));
        PodcastDefaultFullListFragment list = Screens.await(activity, PodcastDefaultFullListFragment.class,
                f -> Screens.rowIds(f.requireView()).contains("science-minute"));
        assertTrue(AppHost.idleUntil(() -> list.requireView().findViewById(R.id.progressView).getVisibility() == View.GONE, 5000));
    }

    /** Job 3: the station discover page, opened by navigation as its action buttons open it, names the app in its top list's title. */
    @Test
    public void stationDiscoverTopListTitleNamesTheApp() {
        GetPodcastActivity activity = AppHost.launch();
        Screens.nav(activity).navigate(R.id.nav_fragment_station_host);
        Screens.await(activity, StationDiscoverFragment.class, f -> Screens.texts(f.requireView()).contains("Top 100 stations getpodcast"));
    }
}
