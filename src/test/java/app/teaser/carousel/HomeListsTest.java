/*
 * Runs the whole app through AppHost, with a remote config file written before the test and
 * removed after it. It polls the visible window text until the carousel, list and category data
 * has arrived, then clicks the first carousel page and checks the navigation destination.
 */
package app.teaser.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.elliecoding.carouselview.CarouselView;

import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 3 (home lists): the discover page shows the teaser carousel the remote config names, filled
 * with the podcast from the API stand-in, the top and trending podcasts and the categories; a
 * teaser item opens its podcast.
 */
@RunWith(AppHostRunner.class)
public final class HomeListsTest {
    private File config;

    @Before
    public void teaserConfig() throws Exception {
        // The headline "Neu" and linkLabel "Anhören" from this JSON are the texts asserted after
        // loading; playableId ties the item to the podcast it opens.
        config = AppHost.remoteConfig("{\"teaser_carousel\": {\"headline\": \"Neu\", \"items\": [{\"headline\": \"Geschichte\","
                + " \"playableId\": \"history-bites\", \"linkLabel\": \"Anhören\"}],"
                + " \"buttonTargetType\": \"PODCAST\", \"buttonTargetId\": \"history-bites\"}}");
    }

    @After
    public void noConfig() {
        // The file returned by remoteConfig is handed back so it can be removed before the next
        // test.
        AppHost.noRemoteConfig(config);
    }

    /**
     * Collects texts depth first, children in index order. isShown is false when the view or any
     * ancestor is hidden, so a hidden subtree is skipped whole. TextView subclasses such as
     * buttons are collected too.
     */
    public static void shownTexts(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void discoverShowsTeaserListsAndCategories() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        List<String> texts = new ArrayList<>();
        // The list is cleared on each poll, so it reflects only the latest pass. Only three texts
        // gate the wait; the rest are expected by then, and each assertion message prints the
        // collected list.
        AppHost.idleUntil(() -> {
            texts.clear();
            shownTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("Short stories from history.") && texts.contains("Science Minute")
                    && texts.contains("Technology");
        }, 15000);

        assertTrue(texts.toString(), texts.contains("Neu"));
        assertTrue(texts.toString(), texts.contains("Anhören"));
        assertTrue(texts.toString(), texts.contains("Tech im Alltag"));
        assertTrue(texts.toString(), texts.contains("Trending podcasts"));

        PodcastsFragment teaser = AppHost.find(fragments, PodcastsFragment.class);
        // The controller is read from the carousel's first page before the click, so the
        // destination is checked on that same controller.
        View item = ((CarouselView) teaser.requireView().findViewById(R.id.teaser_pager)).getView(0);
        NavController navController = Navigation.findNavController(item);
        item.performClick();
        // Idling lets the navigation that the click posted run.
        AppHost.idle();
        assertEquals(R.id.nav_fragment_podcast_detail, navController.getCurrentDestination().getId());
    }
}
