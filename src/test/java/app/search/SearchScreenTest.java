/*
 * Drives the search flow through the launched app. Each test types or sets a term in the discover
 * page's search view, then polls with AppHost.idleUntil until the fragments, adapters or LiveData
 * it watches reach the wanted state, and only then asserts. Results are read from fragments found
 * in the support fragment manager, from adapter items filtered by type, and from texts collected
 * off the window's decor view. Recent terms are checked by observing the search repository's
 * history LiveData forever and reading the newest list it emitted. One test plays an episode
 * through the shadowed session classes and then returns to the podcasts tab.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.data.SearchRepository2;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.ui.fragments.Screens;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.ui.screen.GetPodcastDiscoverHost;
import search.SearchResultsFragment;

/**
 * Job 4 (search): a term typed into the discover page's search view opens the search screen, whose
 * first tab shows the podcasts and episodes the API stand-in finds for it and whose podcast and
 * episode tabs list them all; the term joins the recent terms.
 */
@RunWith(AppHostRunner.class)
public final class SearchScreenTest {

    /**
     * Depth-first walk over the whole fragment tree. It returns the first SearchEpisodesFragment
     * that is resumed and has some part of its view on screen, or null when none matches yet,
     * which the caller's wait treats as "keep polling".
     */
    private static SearchEpisodesFragment shownEpisodesTab(FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            // Both checks are needed: a page the pager still holds is attached and may be resumed,
            // but has no visible rect, so without the rect test it could be picked instead of the
            // shown tab.
            if (fragment instanceof SearchEpisodesFragment && fragment.isResumed()
                    && fragment.requireView().getGlobalVisibleRect(new android.graphics.Rect())) {
                return (SearchEpisodesFragment) fragment;
            }
            // The walk descends into every fragment's child manager, matching or not, because the
            // tabs sit inside the results screen's children rather than in the activity's manager.
            SearchEpisodesFragment inner = shownEpisodesTab(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void typedTermShowsTheFoundPodcastsAndIsKept() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        GetPodcastDiscoverHost host = AppHost.find(fragments, GetPodcastDiscoverHost.class);

        AppHost.typeSearch(host.requireView(), "history");
        // Waits up to 10000 ms for the results screen to be added; the lookup right after relies
        // on that wait having succeeded.
        AppHost.idleUntil(() -> AppHost.find(fragments, SearchResultsFragment.class) != null, 10000);
        SearchResultsFragment results = AppHost.find(fragments, SearchResultsFragment.class);
        assertTrue(results.isVisible());
        List<String> texts = new ArrayList<>();
        // The list is cleared on each pass, so after the wait it holds the texts of the last pass
        // only, which the assertion below prints on failure.
        AppHost.idleUntil(() -> {
            texts.clear();
            app.teaser.carousel.HomeListsTest.shownTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("History Bites") && texts.contains("History Bites #3");
        }, 15000);
        assertTrue(texts.toString(), texts.contains("History Bites") && texts.contains("History Bites #3"));
        // "Show all" of the episodes module opens the episodes tab
        ArrayList<View> showAll = new ArrayList<>();
        // findViewsWithText matches a case-insensitive containment; the 3 in the label is the same
        // episode count the episodes tab is awaited with below.
        activity.getWindow().getDecorView().findViewsWithText(showAll, "Show all 3", View.FIND_VIEWS_WITH_TEXT);
        showAll.get(0).performClick();
        // the tab that shows (the pager may still hold a page it is dropping)
        AppHost.idleUntil(() -> {
            SearchEpisodesFragment tab = shownEpisodesTab(fragments);
            // The adapter is null until the tab has bound its list, so it is checked before
            // counting; the wait ends only at exactly 3 Episode items.
            return tab != null && tab.adapter != null && tab.adapter.getItemsOfType(Episode.class).size() == 3;
        }, 15000);
        assertEquals(3, shownEpisodesTab(fragments).adapter.getItemsOfType(Episode.class).size());

        // Tab index 1 is the one whose PodcastSearchFragment is awaited next.
        results.selectTab(1);
        AppHost.idleUntil(() -> {
            PodcastSearchFragment tab = AppHost.find(fragments, PodcastSearchFragment.class);
            // A non-zero item count alone does not end the wait; at least one item must be a
            // Playable before titles are read.
            return tab != null && tab.adapter != null && tab.adapter.getItemCount() > 0
                    && !tab.adapter.getItemsOfType(Playable.class).isEmpty();
        }, 15000);

        List<String> titles = new ArrayList<>();
        for (Object item : AppHost.find(fragments, PodcastSearchFragment.class).adapter.getItemsOfType(Playable.class)) {
            titles.add(((Playable) item).getTitle());
        }
        // Exact list equality: an extra, missing or repeated podcast title fails the test.
        assertEquals(List.of("History Bites"), titles);

        // The cast gives access to fetchHistoryOfSearchTerms on the repository taken from the
        // app's graph.
        LiveData<List<String>> recent = ((SearchRepository2) AppHost.graph().searchRepository.get()).fetchHistoryOfSearchTerms();
        List<List<String>> seen = new ArrayList<>();
        Observer<List<String>> observer = seen::add;
        // observeForever needs no lifecycle owner, so the LiveData stays active; every emission is
        // appended, making the last element of seen the newest term list.
        recent.observeForever(observer);
        AppHost.idleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).contains("history"), 10000);
        assertTrue(seen.get(seen.size() - 1).contains("history"));
    }

    /** The recent terms keep what was searched for, dropping a shorter start of the newest term. */
    @Test
    public void recentTermsDropTheStartOfTheNewestTerm() {
        GetPodcastActivity activity = AppHost.launch();
        View page = AppHost.find(activity.getSupportFragmentManager(), GetPodcastDiscoverHost.class).requireView();
        LiveData<List<String>> recent = ((SearchRepository2) AppHost.graph().searchRepository.get()).fetchHistoryOfSearchTerms();
        List<List<String>> seen = new ArrayList<>();
        recent.observeForever(seen::add);

        // Each wait makes sure a term is stored before the next is typed; "scien" is a shorter
        // start of the newest term "science", so the expected history keeps only "science" and
        // "food", newest first.
        AppHost.typeSearch(page, "food");
        AppHost.idleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).contains("food"), 10000);
        AppHost.typeSearch(page, "scien");
        AppHost.idleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).contains("scien"), 10000);
        AppHost.typeSearch(page, "science");
        // No empty check is needed here, since the earlier waits already filled seen.
        AppHost.idleUntil(() -> seen.get(seen.size() - 1).equals(List.of("science", "food")), 10000);

        assertEquals(List.of("science", "food"), seen.get(seen.size() - 1));
    }

    /** The "All" tab lists the recent terms; tapping one puts it into the search box and searches it. */
    @Test
    public void tappedRecentTermIsSearchedAgain() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View page = AppHost.find(fragments, GetPodcastDiscoverHost.class).requireView();
        SearchView searchView = page.findViewById(R.id.toolbar_search);
        // The supplier looks the module up afresh on every call, so each wait sees whichever
        // instance is attached at that moment.
        Supplier<search.SearchFragment> module = () -> AppHost.find(fragments, search.SearchFragment.class);
        AppHost.typeSearch(page, "history");
        // The first wait also allows for the module not being there yet; the second relies on it
        // existing.
        AppHost.idleUntil(() -> module.get() != null && module.get().terms.equals(List.of("history")), 15000);
        AppHost.typeSearch(page, "science");
        AppHost.idleUntil(() -> module.get().terms.equals(List.of("science", "history")), 15000);
        assertTrue(module.get().requireView().isShown());
        ArrayList<View> buttons = new ArrayList<>();
        module.get().requireView().findViewsWithText(buttons, "history", View.FIND_VIEWS_WITH_TEXT);
        // Because matching is a case-insensitive containment, exactly one hit means no other view
        // in the module holds the word, so the click below goes to the intended term.
        assertEquals(1, buttons.size());

        buttons.get(0).performClick();
        AppHost.idle();
        assertEquals("history", searchView.getQuery().toString());
        // Both the search box text and the controller's latest term update must show the tapped
        // term.
        assertEquals("history", ((SearchController) AppHost.graph().searchController.get()).getSearchTermUpdates().getValue());
    }

    /** A found podcast stays in the Podcasts tab after one of its episodes played from its page. */
    @Test
    @Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
    public void foundPodcastStaysAfterItsEpisodePlayed() {
        GetPodcastActivity activity = AppHost.launch();
        AppHost.onWifi(); // Robolectric's default network has no internet capability: the app would not play
        FragmentManager fragments = activity.getSupportFragmentManager();
        AppHost.typeSearch(AppHost.find(fragments, GetPodcastDiscoverHost.class).requireView(), "alltag");
        AppHost.idleUntil(() -> AppHost.find(fragments, SearchResultsFragment.class) != null, 10000);
        AppHost.find(fragments, SearchResultsFragment.class).selectTab(1);
        // Yields an empty list while the tab or its view is missing, so the waits can call it
        // while the tab is being rebuilt after going back.
        Supplier<List<String>> found = () -> {
            PodcastSearchFragment tab = AppHost.find(fragments, PodcastSearchFragment.class);
            return tab == null || tab.getView() == null ? List.of() : Screens.texts(tab.getView());
        };
        assertTrue(AppHost.idleUntil(() -> found.get().contains("Tech im Alltag"), 15000));
        Screens.tap(AppHost.find(fragments, PodcastSearchFragment.class).requireView(), "Tech im Alltag");
        // Waits until the podcast page has bound its episode list, known by the first episode's
        // title being shown.
        PodcastDetailFragment podcast = Screens.await(activity, PodcastDetailFragment.class,
                f -> Screens.texts(f.requireView()).contains("Tech im Alltag #1"));
        podcast.requireView().findViewById(R.id.episode_play).performClick();
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // Polls up to 30000 ms until the session link has delivered a start and the controller
        // reports STATE_PLAYING.
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING, 30000));

        AppHost.pressBack(activity);
        // The wait's result is not asserted; the assertion after it prints the shown titles on
        // failure.
        AppHost.idleUntil(() -> found.get().contains("Tech im Alltag"), 5000);
        assertTrue(found.get().toString(), found.get().contains("Tech im Alltag"));
    }

    /** A term cleared before the search delay passes leaves the page shown: no search of the cleared term follows. */
    @Test
    public void termClearedBeforeTheDelayIsNotSearched() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager fragments = activity.getSupportFragmentManager();
        View page = AppHost.find(fragments, GetPodcastDiscoverHost.class).requireView();
        // The editable field is the search_src_text view inside the SearchView.
        EditText field = page.findViewById(R.id.toolbar_search).findViewById(R.id.search_src_text);
        field.requestFocus();
        field.setText("history");
        // Setting then clearing the text within the same looper turn leaves a pending delayed
        // submit with an empty term.
        field.setText("");
        // Advances the main looper by twice the configured submit delay, so any delayed search has
        // had its turn; with a 500 ms delay, 1000 ms pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * RemoteConfigManager.getSearchSubmitDelay()));
        AppHost.idle();

        SearchResultsFragment results = AppHost.find(fragments, SearchResultsFragment.class);
        // Either the results screen was never added or it is not visible.
        assertTrue(results == null || !results.isVisible());
        assertEquals("", ((SearchController) AppHost.graph().searchController.get()).getSearchTermUpdates().getValue());
        assertTrue(page.isShown());
    }
}
