/*
 * Sends push SDK broadcasts through the app context and checks what the receiver declared in the
 * manifest does with them. A clicked podcast push starts GetPodcastActivity on the podcast's web
 * link, a displayed new-episode push schedules a job keyed by the hash of the episode name, and
 * in-app clicks reach the favourite handler only when the message action matches. Direct calls on
 * a new PushAppReceiver test the lookup rules of findPushHandler against the handler map from the
 * app's graph. The third test swaps one map entry for a counter and puts the original back in a
 * finally block.
 */
package de.calteto.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.push.PushHandler;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import model.PushCategory;

/**
 * Job 28: the legacy push SDK's broadcasts reach the receiver the manifest names, which routes a
 * push by its category (or the new-episode fallback) to the push handlers.
 */
@RunWith(AppHostRunner.class)
public class LegacyPushReceiverTest {

    /**
     * Builds a broadcast limited to the app's package, with one category and extras read from
     * keyValues as key and value pairs, so keyValues needs an even number of entries.
     */
    private static Intent broadcast(String action, String category, String... keyValues) {
        Intent intent = new Intent(action).setPackage(AppHost.app().getPackageName()).addCategory(category);
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    @Test
    public void aClickedPodcastPushOpensTheAppAtThePodcast() {
        AppHost.app().sendBroadcast(broadcast("com.ad4screen.sdk.intent.action.CLICKED",
                "com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS",
                "category", "Podcast", "podcastName", "history-bites", "utm_campaign", "c1"));
        // sendBroadcast only queues the delivery, and idling the main looper runs the receiver
        // before the started activity is read.
        AppHost.idle();

        Intent page = shadowOf(AppHost.app()).getNextStartedActivity();
        assertNotNull(page);
        // The expected data is the share_web_base string with /p/ and the podcastName extra
        // appended, which gives .../p/history-bites here.
        assertEquals(Uri.parse(AppHost.app().getString(R.string.share_web_base) + "/p/history-bites"), page.getData());
        assertEquals(GetPodcastActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void aDisplayedNewEpisodePushIsFoundByItsCampaignAndSchedulesTheDownloadCheck() {
        JobScheduler jobs = AppHost.app().getSystemService(JobScheduler.class);
        AppHost.app().sendBroadcast(broadcast("com.ad4screen.sdk.intent.action.DISPLAYED",
                "com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS",
                "episodeName", "history-bites-2", "utm_campaign", "episode_notification_7"));
        AppHost.idle();
        // The job id looked up is the String hashCode of the episodeName extra, so the pending job
        // is found by that number alone.
        assertNotNull(jobs.getPendingJob("history-bites-2".hashCode()));

        // The fallback needs the exact campaign prefix; a category that matches nothing finds no handler.
        PushAppReceiver receiver = new PushAppReceiver();
        receiver.pushHandlers = (Map) AppHost.graph().pushMessagesHandlersProvider.get();
        Bundle data = new Bundle();
        data.putString("episodeName", "history-bites-2");
        // The capital E keeps the campaign from matching the fallback's prefix, and with no
        // category set the result is null.
        data.putString("utm_campaign", "Episode_notification_7");
        assertNull(receiver.findPushHandler(data));
        data.putString("category", "unknown");
        assertNull(receiver.findPushHandler(data));
        data.putString("category", "LAST_Station");
        // LAST_Station still finds the LAST_STATION handler, so the category is matched without
        // regard to case, unlike the campaign prefix.
        assertSame(receiver.pushHandlers.get(PushCategory.LAST_STATION), receiver.findPushHandler(data));
    }

    @Test
    public void aClickedInAppMessageFavouritesTheRecentPodcastOnlyForItsAction() {
        Map<PushCategory, PushHandler> handlers = (Map) AppHost.graph().pushMessagesHandlersProvider.get();
        // The count lives in a one-element array because the anonymous handler can only capture
        // locals that are effectively final.
        int[] clicks = new int[1];
        PushHandler favourite = handlers.get(PushCategory.FAVORITE_RECENT_PODCAST);
        // The counter overrides only handleClicked, so the count shows how many clicks reached
        // this category.
        handlers.put(PushCategory.FAVORITE_RECENT_PODCAST, new app.push.PushActionHandler() {
            @Override
            public void handleClicked(android.content.Context context, Bundle extras) {
                clicks[0]++;
            }
        });
        try {
            String inApp = "com.ad4screen.sdk.intent.category.INAPP_NOTIFICATIONS";
            // A click with another MessageAction and a display with the matching one must both
            // leave the count at 0.
            AppHost.app().sendBroadcast(broadcast("com.ad4screen.sdk.intent.action.CLICKED", inApp,
                    "MessageAction", "Other"));
            AppHost.app().sendBroadcast(broadcast("com.ad4screen.sdk.intent.action.DISPLAYED", inApp,
                    "MessageAction", "FavoriteRecentPodcast"));
            AppHost.idle();
            assertEquals(0, clicks[0]);
            // Only a click that carries MessageAction FavoriteRecentPodcast reaches the handler,
            // and it raises the count to 1.
            AppHost.app().sendBroadcast(broadcast("com.ad4screen.sdk.intent.action.CLICKED", inApp,
                    "MessageAction", "FavoriteRecentPodcast"));
            AppHost.idle();
            assertEquals(1, clicks[0]);
        } finally {
            handlers.put(PushCategory.FAVORITE_RECENT_PODCAST, favourite);
        }
    }
}
