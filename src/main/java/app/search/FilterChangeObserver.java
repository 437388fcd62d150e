/*
 * A LiveData observer whose behaviour is set by the selector given at construction. It has three
 * untyped slots, and the chosen branch casts them to the types it needs. Selector 0 turns an
 * arriving Resource of language tags into the search filter sheet: it matches each language key to
 * a tag's display name, marks keys found in the stored selection, adds one chip per configured
 * publish-date name, and stores the result in the fragment's filterAdapter. That branch also
 * detaches the fragment's observers from the tag shortlist, so a sheet is built once per
 * registration made in onResume. Any other selector passes the slots and the value to
 * ZipLiveData.onSourceUpdated.
 */
package app.search;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Resource;
import app.ui.widget.SearchFilterSheet;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.SearchViewModel;
import ui.actions.SelectableChip;

import de.calteto.android.data.objects.ZipLiveData;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;
import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterChangeObserver implements Observer {
    /**
     * Chooses the branch in onChanged: 0 builds the filter sheet, and every other value forwards
     * to ZipLiveData.
     */
    public final int selector;
    /**
     * For selector 0 the slots are the fragment, its list of language keys and its stored
     * selected-languages string; for other selectors they are the ZipLiveData, its update checker
     * and the source LiveData.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public FilterChangeObserver(Object first, Object second, Object third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onChanged(Object value) {
        int selector = this.selector;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (selector) {
            case 0:
                // Language tags arrived: build the language and publish date chips of the filter sheet
                SearchResultFragment2 searchResultFragment2 = (SearchResultFragment2) first;
                List languageKeys = (List) second;
                String selectedLanguages = (String) third;
                Resource resource = (Resource) value;
                List tags = (List) resource.data;
                // Null or empty tag data returns before the observers are removed, so the observer
                // stays registered and a later emission can still build the sheet.
                if (tags != null && !tags.isEmpty()) {
                    DownloadViewModel downloadViewModel = searchResultFragment2.tagShortlist;
                    TagType tagType = TagType.PODCAST_LANGUAGE;
                    // Creates the shortlist with the same arguments as onResume if none exists
                    // yet, so the removeObservers call below has a LiveData to act on.
                    if (downloadViewModel.downloadState == null) {
                        downloadViewModel.downloadState = downloadViewModel.downloadRepository.getTagShortlistByConfig(100, tagType);
                    }
                    // Detaches every observer owned by the fragment, this one included, so no
                    // further emission rebuilds the sheet until onResume registers again.
                    downloadViewModel.downloadState.removeObservers(searchResultFragment2);
                    ArrayList languageChips = new ArrayList();
                    Iterator keyIterator = languageKeys.iterator();
                    while (keyIterator.hasNext()) {
                        String languageKey = (String) keyIterator.next();
                        // Selection is a substring test on the stored string, so with "de,fr"
                        // stored the key "fr" is selected and "en" is not.
                        boolean selected = selectedLanguages != null && selectedLanguages.contains(languageKey);
                        // Linear scan for the first tag whose system name equals the key; that
                        // tag's display name becomes the chip label.
                        Iterator tagIterator = ((List) resource.data).iterator();
                        String tagName = null;
                        while (true) {
                            if (!tagIterator.hasNext()) {
                                break;
                            }
                            Tag tag = (Tag) tagIterator.next();
                            if (java.util.Objects.equals(tag.getSystemName(), languageKey)) {
                                tagName = tag.getName();
                                break;
                            }
                        }
                        // A key with no matching tag, or whose tag has an empty name, gets no
                        // chip.
                        if (!TextUtils.isEmpty(tagName)) {
                            languageChips.add(new SelectableChip(languageKey, selected, tagName, "FILTER_TYPE_LANGUAGE"));
                        }
                    }
                    Context context = searchResultFragment2.getContext();
                    // With no attached context the resources cannot be read, so nothing is built
                    // and filterAdapter keeps its earlier value.
                    if (context != null) {
                        SearchViewModel searchViewModel = searchResultFragment2.filterStorage;
                        // Reloads the cached publish date from preferences before the comparison
                        // below.
                        searchViewModel.publishDateFilter = searchViewModel.preferences.getString("KEY_SEARCH_FILTER_TIME", null);
                        String[] stringArray = searchResultFragment2.getResources().getStringArray(R.array.search_filter_publish_date_names);
                        ArrayList publishDateChips = new ArrayList();
                        int length = stringArray.length;
                        int index = 0;
                        while (index < length) {
                            String publishDate = stringArray[index];
                            // Only a name equal to the stored value is selected; a null stored
                            // value selects no chip.
                            boolean equals = java.util.Objects.equals(publishDate, searchResultFragment2.filterStorage.publishDateFilter);
                            // The date name serves as both chip value and label.
                            publishDateChips.add(new SelectableChip(publishDate, equals, publishDate, "FILTER_TYPE_PUBLISH_DATE"));
                            index++;
                        }
                        SearchFilterSheet searchFilterSheet = new SearchFilterSheet(languageChips, publishDateChips, searchResultFragment2);
                        // Once this is set, showFilterSheet has chips to display.
                        searchResultFragment2.filterAdapter = searchFilterSheet;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every selector other than 0 is handled here, with the three slots cast to the
                // update's arguments.
                ZipLiveData.onSourceUpdated((ZipLiveData) first, (ZipLiveData.UpdateChecker) second, (LiveData) third, value);
                return;
        }
    }
}
