package app.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.ui.screen.GetPodcastDiscoverHost;
import search.SearchResultsFragment;
import ui.actions.SelectableChip;

/**
 * The search filters of job 4 on the podcast tab: the filter chips are the configured language keys
 * that have a language tag (named by it) plus the publish dates; the filter button shows them in a
 * sheet, where tapping a language chip searches again for podcasts in that language and counts it
 * on the filter button; tapping it again brings back every podcast.
 */
@RunWith(AppHostRunner.class)
public final class SearchFiltersTest {
    private File config;

    @Before
    public void filterLanguages() throws Exception {
        config = AppHost.remoteConfig("{\"search_filter_languages\": [\"German\", \"Klingon\", \"English\"]}");
    }

    @After
    public void noConfig() {
        AppHost.noRemoteConfig(config);
    }

    private static List<String> titles(PodcastSearchFragment tab) {
        List<String> titles = new ArrayList<>();
        for (Object item : tab.adapter.getItemsOfType(Playable.class)) {
            titles.add(((Playable) item).getTitle());
        }
        return titles;
    }

    @Test
    public void languageFilterNarrowsThePodcastsUntilRemoved() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        AppHost.typeSearch(AppHost.find(fragments, GetPodcastDiscoverHost.class).requireView(), "s");
        AppHost.idleUntil(() -> AppHost.find(fragments, SearchResultsFragment.class) != null, 10000);
        AppHost.find(fragments, SearchResultsFragment.class).selectTab(1);
        Supplier<PodcastSearchFragment> tab = () -> AppHost.find(fragments, PodcastSearchFragment.class);
        AppHost.idleUntil(() -> tab.get() != null && tab.get().filterAdapter != null
                && titles(tab.get()).size() == 4, 15000);

        List<String> chipTitles = new ArrayList<>();
        for (Object chip : tab.get().filterAdapter.languageChips) {
            chipTitles.add(((SelectableChip) chip).mTitle);
        }
        assertEquals(List.of("German", "English"), chipTitles);
        assertEquals(5, tab.get().filterAdapter.publishDateChips.size());
        assertEquals(4, titles(tab.get()).size());

        // The filter button opens the sheet of chips; tapping "German" adds the filter
        tab.get().requireView().findViewById(R.id.search_filter_button).performClick();
        AppHost.idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> german = new ArrayList<>();
        sheet.findViewsWithText(german, "German", View.FIND_VIEWS_WITH_TEXT);
        german.get(0).performClick();
        AppHost.idleUntil(() -> titles(tab.get()).size() == 2, 15000);
        assertEquals(List.of("Tech im Alltag", "Kochen mit Kai"), titles(tab.get()));
        TextView filterText = tab.get().requireView().findViewById(R.id.search_filter_button_text);
        assertEquals("1 filter", filterText.getText().toString());

        german.get(0).performClick();
        AppHost.idleUntil(() -> titles(tab.get()).size() == 4, 15000);
        assertEquals(4, titles(tab.get()).size());
        assertEquals("Filter", filterText.getText().toString());
    }
}
