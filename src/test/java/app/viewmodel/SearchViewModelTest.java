/*
 * Each test builds a SearchViewModel over a repository fake that keeps the header query's
 * arguments, sets the filter fields directly, calls getHeaderData and then reads the captured
 * array by position: 0 is the search term, 1 the search type, 2 the language string and 3 the
 * publish-date timestamp in seconds. The default shared preferences are emptied before every view
 * model is built, so a language stored by one test cannot reach another test through
 * loadLanguageFilter.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.SearchRepository2;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.getpodcast.R;

/**
 * Job 4 (search): the search filters the user picks (languages, publish date) go with podcast and
 * episode searches, station searches ignore them, and the language choice is read back from the
 * stored preference.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchViewModelTest {

    /** Records the arguments of the header query; every other query is unused here. */
    static final class RecordingSearchRepository implements SearchRepository2 {
        /**
         * Stays null until fetchSearchHeaderData runs, so a view model that skips the header query
         * fails the tests with a NullPointerException on indexing rather than with an assertion
         * message.
         */
        Object[] headerArgs;

        @Override
        public LiveData fetchSearchHeaderData(String filter, SearchType searchType, String type, long language) {
            // The long language argument is boxed to a Long when it goes into the Object array,
            // which is why the tests compare slot 3 with 0L: assertEquals(Object, Object) would
            // box a plain 0 to an Integer, and that is never equal to a Long.
            headerArgs = new Object[]{filter, searchType, type, language};
            // A fresh non-null LiveData, so the view model can hand the result on or observe it.
            return new MutableLiveData();
        }

        /**
         * The remaining queries return null; none of the tests below reaches them.
         */
        @Override public LiveData fetchHistoryOfSearchTerms() { return null; }
        @Override public LiveData searchStations(String similarTerm) { return null; }
        @Override public LiveData searchPodcasts(String similarTerm, String type, long q) { return null; }
        @Override public LiveData searchEpisodes(String podcastDomain, int maxEpisodes, String domainStateFilter, long countryOverride) { return null; }
        @Override public LiveData searchPodcasts(String similarTerm, String type, long start, int maxValue) { return null; }
        @Override public LiveData searchEpisodes(String podcastDomain, String domainStateFilter, long countryOverride) { return null; }
        @Override public List fetchFilterLanguageKeys() { return null; }
        @Override public LiveData searchStations(String similarTerm, int limit) { return null; }
    }

    private Application application;
    private RecordingSearchRepository repository;
    private SearchViewModel viewModel;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // commit writes synchronously, and it runs before the view model is constructed, so any
        // preference read starts from an empty file.
        PreferenceManager.getDefaultSharedPreferences(application).edit().clear().commit();
        repository = new RecordingSearchRepository();
        viewModel = new SearchViewModel(application, repository);
    }

    @Test
    public void stationSearchIgnoresTheFilters() {
        // A single language keeps the joined value exactly "de"; a HashSet gives no iteration
        // order, so two entries could be joined either way round.
        viewModel.languageFilters = new HashSet(Arrays.asList("de"));
        // The filter value is the resource text itself, read from the running application so it
        // matches the string the view model compares against.
        viewModel.publishDateFilter = application.getString(R.string.search_filter_publish_date_7d);

        viewModel.getHeaderData(SearchType.SEARCH_STATIONS, "rock");

        assertEquals("rock", repository.headerArgs[0]);
        assertEquals(SearchType.SEARCH_STATIONS, repository.headerArgs[1]);
        // Slots 2 and 3 hold null and 0 for stations, even though both filters are set above.
        assertNull(repository.headerArgs[2]);
        assertEquals(0L, repository.headerArgs[3]);
    }

    @Test
    public void podcastSearchCarriesLanguagesAndThePublishDateInSeconds() {
        viewModel.languageFilters = new HashSet(Arrays.asList("de"));
        viewModel.publishDateFilter = application.getString(R.string.search_filter_publish_date_7d);

        viewModel.getHeaderData(SearchType.SEARCH_PODCASTS, "news");

        assertEquals("de", repository.headerArgs[2]);
        // Seven days is 604,800,000 ms, so the expected value is now minus that, divided by 1000
        // to give seconds since the epoch; the 60-second tolerance covers the time between the
        // call and this line.
        long expected = (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)) / 1000L;
        assertTrue(Math.abs((Long) repository.headerArgs[3] - expected) < 60);
    }

    @Test
    public void noPublishDateFilterMeansNoTimestamp() {
        // A null filter gives 0, which is the same value a station search sends.
        assertEquals(0L, viewModel.getPublishDateTimestamp(null));
        assertFalse(viewModel.hasActiveFilters());
    }

    @Test
    public void storedLanguagesAreReadBack() {
        // The stored value is a comma-separated list under this key.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("KEY_SEARCH_FILTER_LANGUAGE", "de,en").commit();

        assertEquals("de,en", viewModel.loadLanguageFilter());

        // Besides returning the raw string, loadLanguageFilter also fills languageFilters by
        // splitting it; set equality ignores order.
        assertEquals(new HashSet(Arrays.asList("de", "en")), viewModel.languageFilters);
        // The languages alone make the filters active, since publishDateFilter is still unset
        // here.
        assertTrue(viewModel.hasActiveFilters());
    }
}
