/*
 * Opens tag categories from the discover page's tag module on a 1200dp-high screen configuration.
 * moduleRow polls until the TagListFragment shows a view containing the category text and returns
 * that view's parent as the row to click. shownOnceThere then polls the window's texts until all
 * expected texts appear. Each test checks the NavController's destination and the texts on the
 * opened screen.
 */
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
import java.util.Arrays;
import java.util.List;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.teaser.carousel.HomeListsTest;
import de.calteto.android.appbase.ui.fragment.tag.PlayableByTagsFullListFragment;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 16 (tags): a category of the discover page's tag module opens the list of the podcasts the API
 * stand-in files under it.
 */
@RunWith(AppHostRunner.class)
@Config(qualifiers = "h1200dp")
public final class TagOpensListTest {

    /** The row of the discover page's tag module that shows the given category. */
    private static View moduleRow(GetPodcastActivity activity, String category) {
        // A one-element array lets the lambda hand its match out of the wait.
        View[] found = new View[1];
        AppHost.idleUntil(() -> {
            TagListFragment module = AppHost.find(activity.getSupportFragmentManager(), TagListFragment.class);
            ArrayList<View> views = new ArrayList<>();
            if (module != null && module.getView() != null) {
                // The match is a case-insensitive containment, and the first hit is used.
                module.getView().findViewsWithText(views, category, View.FIND_VIEWS_WITH_TEXT);
            }
            found[0] = views.isEmpty() ? null : views.get(0);
            return found[0] != null;
        }, 15000);
        // The row is the matched text view's parent; if the wait timed out, found[0] is null and
        // this throws.
        return (View) found[0].getParent();
    }

    private static List<String> shownOnceThere(GetPodcastActivity activity, String... expected) {
        List<String> texts = new ArrayList<>();
        AppHost.idleUntil(() -> {
            texts.clear();
            HomeListsTest.shownTexts(activity.getWindow().getDecorView(), texts);
            // The texts of the last pass are returned even after a timeout, so callers' assertions
            // can print them.
            return texts.containsAll(Arrays.asList(expected));
        }, 15000);
        return texts;
    }

    @Test
    public void categoryOpensItsPodcasts() {
        GetPodcastActivity activity = AppHost.launch();
        View row = moduleRow(activity, "History");
        // The controller is taken from the row before the click, while the row is still attached.
        NavController navController = Navigation.findNavController(row);

        row.performClick();
        List<String> texts = shownOnceThere(activity, "History Bites");

        assertEquals(R.id.nav_fragment_playables_by_tag_full, navController.getCurrentDestination().getId());
        assertTrue(texts.toString(), texts.contains("History Bites"));
        // A podcast filed under another category must not appear in this list.
        assertFalse(texts.toString(), texts.contains("Science Minute"));
        // drawn: the "nothing found" cover is not over its rows
        View page = AppHost.find(activity.getSupportFragmentManager(), PlayableByTagsFullListFragment.class).requireView();
        assertEquals(View.GONE, page.findViewById(R.id.placeholderContainer).getVisibility());
    }

    /** A category the stand-in serves with a sub-category opens the sub-category screen, one carousel each. */
    @Test
    public void categoryWithSubcategoriesOpensThem() {
        GetPodcastActivity activity = AppHost.launch();
        View row = moduleRow(activity, "Science");
        NavController navController = Navigation.findNavController(row);

        row.performClick();
        // The wait needs both the sub-category name and a podcast from its carousel.
        List<String> texts = shownOnceThere(activity, "Astronomy", "Science Minute");

        // A category with sub-categories leads to the sub-category screen rather than the full
        // list.
        assertEquals(R.id.nav_fragment_tag_subcategories, navController.getCurrentDestination().getId());
        assertTrue(texts.toString(), texts.contains("Astronomy"));
    }
}
