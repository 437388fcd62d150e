package app.radio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Jobs 2 and 26: the main shell's bottom-bar pages and its intent routing (stop alarm, downloads,
 * deep links to a podcast and an episode).
 */
@RunWith(AppHostRunner.class)
public final class MainShellJobTest {

    private static int startTab(GetPodcastActivity activity) {
        return activity.activePage.requireArguments().getInt("start_tab_id");
    }

    @Test
    public void bottomBarShowsEachPage() {
        GetPodcastActivity activity = AppHost.launch();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_nav_view);
        for (int item : new int[] {R.id.host_item_podcast, R.id.host_item_search, R.id.host_item_favorites, R.id.host_item_discover}) {
            bar.setSelectedItemId(item);
            AppHost.idle();
            assertEquals(item, startTab(activity));
            assertTrue(activity.activePage.isVisible());
        }
    }

    @Test
    public void stopAlarmIntentShowsTheAlarmDialog() {
        GetPodcastActivity activity = AppHost.launch();
        activity.onNewIntent(new Intent("de.calteto.android.ACTION_STOP_ALARM"));
        AppHost.idle();
        assertTrue(activity.isDialogShowing("TAG_DIALOG_ALARM"));
    }

    @Test
    public void downloadsIntentOpensTheFavouritesPage() {
        GetPodcastActivity activity = AppHost.launch();
        activity.onNewIntent(new Intent("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS"));
        AppHost.idle();
        assertEquals(R.id.host_item_favorites, startTab(activity));
    }

    @Test
    public void deepLinksOpenPodcastAndEpisode() {
        GetPodcastActivity activity = AppHost.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.getpodcast.de/podcast/tech-im-alltag")));
        AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() == R.id.nav_fragment_podcast_detail, 5000);
        assertEquals(R.id.nav_fragment_podcast_detail, activity.activePage.getCurrentPageId());

        activity.onNewIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.getpodcast.de/episode/tech-im-alltag/tech-im-alltag-1")));
        AppHost.idleUntil(() -> activity.activePage.getCurrentPageId() == R.id.nav_fragment_episode_detail, 5000);
        assertEquals(R.id.nav_fragment_episode_detail, activity.activePage.getCurrentPageId());
    }
}
