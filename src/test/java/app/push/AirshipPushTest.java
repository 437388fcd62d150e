/*
 * Drives the started app's Airship handling with pushes built from string pairs. Opening them as
 * notification taps yields the activity start that Robolectric records, which is asserted for page
 * links and autostart extras. Silent pushes are delivered to check the review request flag, and
 * in-app messages are finished with different resolutions to see when their action runs. A handler
 * in the app's graph is swapped for a counting one, and favourites added through the UI decide
 * what the last-favourite pushes open.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.urbanairship.UAirship;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import app.data.AppSettings;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.ui.fragments.PodcastDiscoverFragment;
import app.ui.fragments.Screens;
import app.ui.fragments.StationDetailFragment;
import com.google.android.gms.internal.measurement.m4_2;
import de.ResolutionInfo;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import model.PushCategory;

/**
 * Job 27: Airship pushes as the started app receives them: an opened push leads to its page (and
 * plays when its kind asks to), a silent review push asks for an in-app review, and an in-app
 * message's button runs its action.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirshipPushTest {

    /**
     * Keys sit at even indices with their values right after them, so keyValues must have an even
     * length; every value goes in as a string.
     */
    private static PushMessage push(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new PushMessage(bundle);
    }

    private static Intent open(PushMessage message) {
        // Opens the message as a notification tap, idles the main looper, then takes the next
        // recorded activity start, or null when nothing was started.
        UAirship.h().i.openNotification(message, 1);
        AppHost.idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void anOpenedPushOpensTheAppAtItsPage() {
        Intent page = open(push("category", "go_to_page", "target", "favorites", "subtarget", "podcast_playlist"));
        assertEquals("de.calteto.android.action.ACTION_GO_TO_PAGE", page.getAction());
        // A go_to_page push joins target and subtarget with a dot into the data path.
        assertEquals("radiode://go_to_page/favorites.podcast_playlist", page.getDataString());

        Intent podcast = open(push("category", "podcast", "podcastName", "history-bites"));
        // The podcast push's intent is launched as the app would be, and its detail page must show
        // within five seconds.
        GetPodcastActivity activity = AppHost.launch(podcast);
        assertTrue(AppHost.idleUntil(() -> activity.isActivePage(R.id.nav_fragment_podcast_detail), 5000));
    }

    @Test
    public void autoplayFollowsTheKindOfPush() {
        String web = AppHost.app().getString(R.string.share_web_base);
        Intent station = open(push("category", "station", "stationName", "nordwind-fm", "AUTOPLAY_ON", "YES"));
        assertEquals(web + "/s/nordwind-fm", station.getDataString());
        // A default of true is passed, so false proves the extra is present and false: a plain
        // station push stays off even with AUTOPLAY_ON set to YES.
        assertFalse(station.getBooleanExtra("BUNDLE_KEY_AUTOSTART", true));
        // The station_autoplay category turns autostart on by itself; a default of false makes
        // true proof that it was set.
        assertTrue(open(push("category", "station_autoplay", "stationName", "nordwind-fm"))
                .getBooleanExtra("BUNDLE_KEY_AUTOSTART", false));
        // For podcasts, autoplay is switched by the AUTOPLAY value autoplay_on rather than by the
        // category.
        assertTrue(open(push("category", "podcast", "podcastName", "history-bites", "AUTOPLAY", "autoplay_on"))
                .getBooleanExtra("BUNDLE_KEY_AUTOSTART", false));
        Intent episode = open(push("category", "episode_autoplay", "episodeName", "history-bites-2"));
        assertEquals(web + "/e/history-bites-2", episode.getDataString());
        assertTrue(episode.getBooleanExtra("BUNDLE_KEY_AUTOSTART", false));
        // A push without an id opens nothing; one of no known kind opens the app as it was.
        assertNull(open(push("category", "podcast")));
        Intent home = open(push("category", "nothing-known"));
        // An unknown category still starts the main activity, but without data, so no page is
        // chosen.
        assertNull(home.getData());
        assertEquals(GetPodcastActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void onlyASilentReviewPushAsksForAReview() {
        AppSettings settings = (AppSettings) AppHost.graph().preferences.get();
        // A review push that also carries an alert does not count, and neither does another silent
        // type; the flag is checked only after both.
        UAirship.h().i.deliverPush(push("silent_push_type", "in_app_review",
                "com.urbanairship.push.ALERT", "shown"), 1);
        UAirship.h().i.deliverPush(push("silent_push_type", "other"), 2);
        assertFalse(settings.getUserReviewRequestFlag());
        UAirship.h().i.deliverPush(push("silent_push_type", "in_app_review"), 3);
        assertTrue(settings.getUserReviewRequestFlag());
    }

    @Test
    public void anInAppMessageRunsItsActionOnAButtonClickOnly() {
        // A raw cast gives a writable map of the app's handlers so one entry can be swapped.
        Map<PushCategory, PushHandler> handlers = (Map) AppHost.graph().pushMessagesHandlersProvider.get();
        PushHandler favourite = handlers.get(PushCategory.FAVORITE_RECENT_PODCAST);
        // A one-element array lets the anonymous handler count clicks, because a captured local
        // cannot be reassigned.
        int[] clicks = new int[1];
        handlers.put(PushCategory.FAVORITE_RECENT_PODCAST, new PushActionHandler() {
            @Override
            public void handleClicked(Context context, Bundle extras) {
                clicks[0]++;
            }
        });
        try {
            Map<String, JsonValue> extras = new HashMap<>();
            extras.put("MessageAction", JsonValue.wrap("FavoriteRecentPodcast"));
            InAppMessage message = new InAppMessage("m", "banner", new JsonMap(extras), "remote-data");
            UAirship.h().inAppMessageManager.display("s1", message);
            UAirship.h().inAppMessageManager.finish("s1", message, new ResolutionInfo("message_click", null));
            // A message click and a user dismissal both leave the handler uncalled.
            UAirship.h().inAppMessageManager.finish("s1", message, new ResolutionInfo("user_dismissed", null));
            assertEquals(0, clicks[0]);
            UAirship.h().inAppMessageManager.finish("s1", message,
                    new ResolutionInfo("button_click", new ResolutionInfo.ButtonInfo("b", "Add")));
            // Only a button_click resolution runs the handler, once.
            assertEquals(1, clicks[0]);
        } finally {
            // Restores the app's own handler so other tests see the graph unchanged.
            handlers.put(PushCategory.FAVORITE_RECENT_PODCAST, favourite);
        }
    }

    /** A last-episode push opened before any episode was played opens nothing, and the app runs on. */
    @Test
    public void aLastEpisodePushWithNothingPlayedOpensNothing() {
        AppHost.launch();
        // Starts from the launch are cleared so that any later entry could only come from the
        // push.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        UAirship.h().i.openNotification(push("category", "last_episode"), 1);
        // idleUntil returning false after three seconds means no activity start was recorded.
        assertFalse(AppHost.idleUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 3000));
    }

    /** Taps the favourite button of the page of that class once it shows the text, then goes back. */
    private static void favourite(Class<? extends Fragment> page, String text) {
        // Waits until the page of that class shows the text, so the favourite tap lands on the
        // right item's page.
        Fragment shown = Screens.await(AppHost.controller.get(), page, f -> Screens.texts(f.requireView()).contains(text));
        shown.requireView().findViewById(R.id.detail_header_favorite).performClick();
        // Going back returns to the previous page, so the next open starts from there.
        AppHost.pressBack(AppHost.controller.get());
    }

    /** A station's page, opened as the app's lists open it (the app takes no station link). */
    private static void openStation(PodcastDiscoverFragment discover, String id, String place) {
        // A station page is opened by navigating to the station-detail destination with arguments
        // built from its identifier.
        Navigation.findNavController(discover.requireView()).navigate(R.id.nav_fragment_station_detail,
                m4_2.d(new PlayableIdentifier(id, PlayableType.STATION), false, true, false, false));
        // The place line is what shows that the station's details have loaded.
        favourite(StationDetailFragment.class, place);
    }

    /** A podcast's page, opened from its link as Android hands it to the app. */
    private static void openPodcast(String id, String name) {
        // The link is share_web_base plus /p/ plus the id, delivered as an ACTION_VIEW intent.
        AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHost.app().getString(R.string.share_web_base) + "/p/" + id)));
        favourite(PodcastDetailFragment.class, name);
    }

    /** The page the app opens next, once the handler's work on its executor is done. */
    private static Intent nextOpened() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is kept from inside the
        // condition; the ten-second wait covers the handler's executor work.
        assertTrue(AppHost.idleUntil(() -> (started[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null, 10000));
        return started[0];
    }

    /** The last-station push and the recent-favourite message's button open the favourite added last. */
    @Test
    public void theLastFavouriteOpensTheNewestFavourite() {
        PodcastDiscoverFragment discover = Screens.await(AppHost.launch(), PodcastDiscoverFragment.class,
                f -> Screens.texts(f.requireView()).contains("Science Minute"));
        openStation(discover, "nordwind-fm", "Kiel, Germany");
        // Order matters: harbour-classic is the station favourited last and science-minute the
        // podcast favourited last.
        openStation(discover, "harbour-classic", "Hamburg, Germany");
        openPodcast("tech-im-alltag", "Tech im Alltag");
        openPodcast("science-minute", "Science Minute");
        // Starts left over from the page navigation are dropped, so nextOpened sees only what the
        // push or message opens.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        String web = AppHost.app().getString(R.string.share_web_base);

        UAirship.h().i.openNotification(push("category", "last_station"), 1);
        // last_station opens the newest favourite station, not the first one favourited.
        assertEquals(web + "/s/harbour-classic", nextOpened().getDataString());

        Map<String, JsonValue> extras = new HashMap<>();
        extras.put("MessageAction", JsonValue.wrap("FavoriteRecentPodcast"));
        InAppMessage message = new InAppMessage("m", "banner", new JsonMap(extras), "remote-data");
        UAirship.h().inAppMessageManager.display("s1", message);
        // The button_click resolution runs the recent-favourite action, which opens the podcast
        // favourited last.
        UAirship.h().inAppMessageManager.finish("s1", message, new ResolutionInfo("button_click", new ResolutionInfo.ButtonInfo("b", "Open")));
        assertEquals(web + "/p/science-minute", nextOpened().getDataString());
    }
}
