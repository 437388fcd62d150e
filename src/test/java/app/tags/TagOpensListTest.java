package app.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.teaser.carousel.HomeListsTest;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 16 (tags): a category of the discover page's tag module opens the list of the podcasts the API
 * stand-in files under it.
 */
@RunWith(AppHostRunner.class)
@Config(qualifiers = "h1200dp")
public final class TagOpensListTest {

    @Test
    public void categoryOpensItsPodcasts() {
        GetPodcastActivity activity = AppHost.launch();
        View[] history = new View[1];
        AppHost.idleUntil(() -> {
            TagListFragment module = AppHost.find(activity.getSupportFragmentManager(), TagListFragment.class);
            ArrayList<View> found = new ArrayList<>();
            if (module != null && module.getView() != null) {
                module.getView().findViewsWithText(found, "History", View.FIND_VIEWS_WITH_TEXT);
            }
            history[0] = found.isEmpty() ? null : found.get(0);
            return history[0] != null;
        }, 15000);
        View row = (View) history[0].getParent();
        NavController navController = Navigation.findNavController(row);

        row.performClick();
        List<String> texts = new ArrayList<>();
        AppHost.idleUntil(() -> {
            texts.clear();
            HomeListsTest.shownTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("History Bites");
        }, 15000);

        assertEquals(R.id.nav_fragment_playables_by_tag_full, navController.getCurrentDestination().getId());
        assertTrue(texts.toString(), texts.contains("History Bites"));
        assertFalse(texts.toString(), texts.contains("Science Minute"));
    }
}
