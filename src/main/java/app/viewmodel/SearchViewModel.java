/*
 * Keeps the search filter state and turns it into the arguments of a header-data request. The
 * language filter is read from the default shared preferences as a comma-separated string and
 * stored in languageFilters. publishDateFilter holds a localized label, which
 * getPublishDateTimestamp maps to a cutoff in epoch seconds. getHeaderData sends both filters for
 * every search type except station searches, which get neither.
 */
package app.viewmodel;

import androidx.preference.PreferenceManager;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.SearchRepository2;

import de.calteto.android.domain.consts.SearchType;
import de.calteto.getpodcast.R;

import rk.d0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class SearchViewModel extends AndroidViewModel {
    public final SearchRepository2 searchRepository;
    public final SharedPreferences preferences;

    public HashSet languageFilters = new HashSet();
    public String publishDateFilter;
    public LiveData headerData;

    public SearchViewModel(final Application application, final SearchRepository2 searchRepository) {
        super(application);
        this.searchRepository = searchRepository;
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Replaces languageFilters with the stored values and returns the raw string. For example
     * "a,b,a" gives the set {a, b}. A missing or empty value clears the set and returns null or ""
     * as stored.
     */
    public final String loadLanguageFilter() {
        String string = preferences.getString("KEY_SEARCH_FILTER_LANGUAGE", null);
        List arrayList;
        if (string == null || string.isEmpty()) {
            arrayList = Collections.emptyList();
        }
        else {
            arrayList = new ArrayList(Arrays.asList(string.split(",")));
        }
        languageFilters = new HashSet(arrayList);
        return string;
    }

    public final LiveData getHeaderData(final SearchType searchType, final String searchTerm) {
        final logging.LogTree logger = logging.Logging.logger;
        logger.setTag("l");
        logger.debug("getHeaderDataForKey with: searchTerm = [%s], searchType = [%s]", searchTerm, searchType);
        // Station searches ignore both filters and pass null and 0 instead.
        if (searchType == SearchType.SEARCH_STATIONS) {
            return searchRepository.fetchSearchHeaderData(searchTerm, searchType, null, 0L);
        }
        else {
            return searchRepository.fetchSearchHeaderData(searchTerm, searchType, d0_2.P(languageFilters), getPublishDateTimestamp(publishDateFilter));
        }
    }

    /**
     * @return the start of the chosen publish date range in seconds since the epoch, or 0 without a filter.
     */
    public final long getPublishDateTimestamp(final String publishDateFilter) {
        Date date;
        Calendar instance;

        // Starts from the current time. A non-null label that matches none of the branches leaves
        // it unchanged, so the result is the present moment rather than 0.
        date = Calendar.getInstance().getTime();
        instance = Calendar.getInstance();
        instance.setTime(date);
        if (publishDateFilter != null) {
            if (publishDateFilter.equals(getApplication().getString(R.string.search_filter_publish_date_24h))) {
                // Calendar field 6 is DAY_OF_YEAR, 2 is MONTH and 1 is YEAR, so the labels step
                // back 1, 7 or 30 days, 6 months or 1 year.
                instance.add(6, -1);
            }
            else if (publishDateFilter.equals(getApplication().getString(R.string.search_filter_publish_date_7d))) {
                instance.add(6, -7);
            }
            else if (publishDateFilter.equals(getApplication().getString(R.string.search_filter_publish_date_30d))) {
                instance.add(6, -30);
            }
            else if (publishDateFilter.equals(getApplication().getString(R.string.search_filter_publish_date_6m))) {
                instance.add(2, -6);
            }
            else if (publishDateFilter.equals(getApplication().getString(R.string.search_filter_publish_date_12m))) {
                instance.add(1, -1);
            }
            // Converts milliseconds to whole seconds by truncating, for example 90,500 ms becomes
            // 90.
            return instance.getTime().getTime() / 1000L;
        }
        else {
            return 0L;
        }
    }

    /**
     * Any non-null date label counts as active, including one that getPublishDateTimestamp does
     * not recognise.
     */
    public final boolean hasActiveFilters() {
        return publishDateFilter != null || !languageFilters.isEmpty();
    }
}
