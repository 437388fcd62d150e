/*
 * An abstract search-result screen for one SearchType read from its arguments, with subclasses
 * supplying the list adapter and the search-term observer. Filter state (selected languages and
 * one publish date) lives in filterStorage. Each chip added or removed is written to preferences,
 * the current query is resubmitted if there is one, and the filter button count is recomputed. On
 * each resume of a podcast or episode search, the fragment observes the language tag shortlist,
 * and FilterChangeObserver builds filterAdapter from it; showFilterSheet does nothing until that
 * has happened. The view binding exists from onCreateView to onDestroyView, so the methods that
 * touch it must run only while a view exists.
 */
package app.search;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.cast.j0_2;
import com.google.android.material.datepicker.v_2;

import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import java.util.List;

import analytics.event.FragmentSearchResultBinding;
import app.data.Resource;
import app.list.PlayableListAdapter;
import app.list.SelectableChipAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.listeners.FavoriteCallbacks;
import app.listeners.FilterListener;
import app.listeners.SearchListener;
import logging.Logger2;
import logging.Logging;
import app.tracking3.UserAction;
import app.ui.fragments.ContentScreenFragment;
import app.ui.fragments.FragmentObserver;
import app.ui.widget.SearchFilterSheet;
import app.ui2.PagedListFactory;
import util.AndroidUtils;
import util.ViewBindings;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.SearchViewModel;
import ads.AdViewHolder;
import app.tracking.events.AnalyticsTracker;
import ui.actions.SelectableChip;

public abstract class SearchResultFragment2<T extends UiListItem> extends ContentScreenFragment implements FavoriteCallbacks, app.favorites.FavoriteCallbacks, FilterListener, callbacks.FilterListener, SearchListener {
    public static final int DEFAULT_OFFSET = 0;
    
    /**
     * Created by createAdapter in onViewCreated only when null, and set to null in onDestroyView
     * so the next view gets a fresh one.
     */
    public PlayableListAdapter adapter;
    
    /**
     * Assigned in onCreateView and set to null at the end of onDestroyView.
     */
    public FragmentSearchResultBinding binding;
    
    /**
     * Parsed in onViewCreated; it selects the empty-screen hint, the result-count plural and
     * whether the filter button is shown.
     */
    public SearchType searchType;

    /**
     * Resubmitted to the search controller after every filter change, but only when non-empty.
     */
    public String query;
    
    /**
     * Keeps the selected languages and publish date in memory, and mirrors them to preferences
     * under KEY_SEARCH_FILTER_LANGUAGE and KEY_SEARCH_FILTER_TIME.
     */
    public SearchViewModel filterStorage;

    /**
     * Null until FilterChangeObserver has built it from the language tags.
     */
    public SearchFilterSheet filterAdapter;

    /**
     * Its downloadState LiveData of language tags is created on first use by onResume or
     * FilterChangeObserver.
     */
    public DownloadViewModel tagShortlist;

    public SearchController searchController;
    
    /**
     * Held so onDestroyView can remove the same listener instance it added.
     */
    public RecyclerView.OnScrollListener scrollListener;
    
    /**
     * Held so its observers can be removed before re-observing and when the view is destroyed.
     */
    public LiveData<String> searchTermUpdates;
    
    public LiveData<List<T>> searchResults;

    public LiveData<Resource<List<T>>> searchLoading;

    @Override
    public final void collapsePlayer() {
        applyStatus(false);
        AnalyticsTracker.trackSearchInteraction(getContext(), query, UserAction.PAUSE);
    }

    @Override
    public final void onFilterRemoved(SelectableChip chip) {
        // The type strings match those FilterChangeObserver assigns; a chip of any other type
        // changes no filter but still triggers the resubmit and recount below.
        if (chip.mType.equals("FILTER_TYPE_LANGUAGE")) {
            SearchViewModel searchViewModel = this.filterStorage;
            Logger2 logger = Logging.tree;
            logger.tag("l");
            String value = chip.mValue;
            logger.log("removeFilterLanguage {%s} from current = %s", new Object[]{value, searchViewModel.languageFilters});
            // A value that is not selected causes no write; otherwise the remaining list is stored
            // joined, so preferences follow the in-memory list.
            if (searchViewModel.languageFilters.contains(value)) {
                searchViewModel.languageFilters.remove(value);
                searchViewModel.preferences.edit().putString("KEY_SEARCH_FILTER_LANGUAGE", ViewBindings.join(searchViewModel.languageFilters)).apply();
            }
        } else if (chip.mType.equals("FILTER_TYPE_PUBLISH_DATE")) {
            SearchViewModel searchViewModel = this.filterStorage;
            // Clearing the date stores null under the time key and then tells the sheet that no
            // date applies.
            searchViewModel.publishDateFilter = null;
            searchViewModel.preferences.edit().putString("KEY_SEARCH_FILTER_TIME", searchViewModel.publishDateFilter).apply();
            this.filterAdapter.applySearch(null);
        }
        // The search reruns only for a non-empty query; with no query the new filters are just
        // saved for the next search.
        if (!TextUtils.isEmpty(query)) {
            this.searchController.onQueryTextSubmit(requireContext(), this.query, true, null);
        }
        // Recounts from preferences, so the button label reflects what was just stored.
        updateFilterCount();
    }

    @Override
    public final void onFilterAdded(SelectableChip chip) {
        if (chip.mType.equals("FILTER_TYPE_LANGUAGE")) {
            SearchViewModel searchViewModel = this.filterStorage;
            searchViewModel.languageFilters.add(chip.mValue);
            searchViewModel.preferences.edit().putString("KEY_SEARCH_FILTER_LANGUAGE", ViewBindings.join(searchViewModel.languageFilters)).apply();
        } else if (chip.mType.equals("FILTER_TYPE_PUBLISH_DATE")) {
            SearchViewModel searchViewModel = this.filterStorage;
            // A single publish date is kept, so a newly added date chip replaces the previous
            // value.
            searchViewModel.publishDateFilter = chip.mValue;
            searchViewModel.preferences.edit().putString("KEY_SEARCH_FILTER_TIME", searchViewModel.publishDateFilter).apply();
            this.filterAdapter.applySearch(chip.mValue);
            // The sheet's date chips show that only this one is selected now.
            if (this.publishDateChipAdapter != null) this.publishDateChipAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(query)) {
            this.searchController.onQueryTextSubmit(requireContext(), this.query, true, null);
        }
        updateFilterCount();
    }

    @Override
    public final void onFavoriteToggled(Favoriteable media) {
    }

    @Override
    public final void resetPlayer() {
        RecyclerView.Adapter<?> listAdapter = adapter;
        // After onDestroyView has cleared the adapter this does nothing.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStatusChanged(boolean isShowingDetails) {
        j0_2.o(getActivity(), getView());
        AnalyticsTracker.trackSearchInteraction(getContext(), query, UserAction.OPEN_DETAIL);
        // The player's playlist becomes the Playable items currently in the result list, titled
        // with the search noun.
        this.playerViewModel.playlist = this.adapter.getItemsOfType(Playable.class);
        this.playerViewModel.playlistTitle = getString(R.string.word_search_noun);
    }

    /**
     * A row was opened or played (callbacks.FilterListener, the list adapters' slot): the search
     * reacts as in onStatusChanged.
     */
    @Override
    public final void onPlayableClicked(boolean play) {
        onStatusChanged(play);
    }

    public abstract Observer createSearchTermObserver();

    @Override
    public final Observer getSecondaryObserver() {
        return new FragmentObserver(this, 3);
    }

    @Override
    public final void onFavoriteUpdated(Favoriteable media, boolean b) {
        j0_2.o(getActivity(), getView());
    }

    /**
     * Chooses the plural resource by search type and passes the count as both quantity and format
     * argument, e.g. 0 podcasts uses quantity_podcasts_found with 0; any other type returns its
     * identifier instead of a count text.
     */
    public final String getResultCountText(int i) {
        Resources resources = getResources();
        switch (searchType) {
            case SEARCH_STATIONS:
                return resources.getQuantityString(R.plurals.quantity_stations_found, i, i);
            case SEARCH_PODCASTS:
                return resources.getQuantityString(R.plurals.quantity_podcasts_found, i, i);
            case SEARCH_EPISODES:
                return resources.getQuantityString(R.plurals.quantity_episodes_found, i, i);
            default:
                return searchType.getIdentifier();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Views are bound by hand, and i follows the id being looked up so the final exception
        // names the first required view that is missing.
        View view = layoutInflater.inflate(R.layout.fragment_search_result_list, viewGroup, false);
        int i = R.id.include_placeholder;
        View placeholderView = AndroidUtils.findChildViewById(R.id.include_placeholder, view);
        if (placeholderView != null) {
            LinearLayout linearLayout = (LinearLayout) placeholderView;
            TextView textView = (TextView) AndroidUtils.findChildViewById(R.id.search_empty_screen_hint, placeholderView);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(placeholderView.getResources().getResourceName(R.id.search_empty_screen_hint)));
            }
            // The placeholder layout is reached later through the holder's ad field and the hint
            // text through its extra field, which updateEmptyScreen and showResults set.
            AdViewHolder adViewHolder = new AdViewHolder(linearLayout, linearLayout, textView, 13, 0);
            i = R.id.recView;
            RecyclerView recyclerView = (RecyclerView) AndroidUtils.findChildViewById(R.id.recView, view);
            if (recyclerView != null) {
                i = R.id.search_filter_button;
                LinearLayout linearLayout2 = (LinearLayout) AndroidUtils.findChildViewById(R.id.search_filter_button, view);
                if (linearLayout2 != null) {
                    i = R.id.search_filter_button_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) AndroidUtils.findChildViewById(R.id.search_filter_button_icon, view);
                    if (appCompatImageView != null) {
                        i = R.id.search_filter_button_text;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) AndroidUtils.findChildViewById(R.id.search_filter_button_text, view);
                        if (appCompatTextView != null) {
                            i = R.id.search_result_total_text;
                            TextView textView2 = (TextView) AndroidUtils.findChildViewById(R.id.search_result_total_text, view);
                            if (textView2 != null) {
                                this.binding = new FragmentSearchResultBinding((LinearLayout) view, adViewHolder, recyclerView, linearLayout2, appCompatImageView, appCompatTextView, textView2, 17);
                                return (LinearLayout) this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent; i holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        Logger2 logger = Logging.tree;
        logger.tag("i");
        logger.log("onDestroyView called");
        // Setting the adapter to null makes onViewCreated create a new adapter for the next view
        // instead of reusing this one.
        this.adapter = null;
        ((RecyclerView) this.binding.recyclerView).removeOnScrollListener(this.scrollListener);
        ((RecyclerView) this.binding.recyclerView).setAdapter(null);
        LiveData<String> termUpdates = this.searchTermUpdates;
        if (termUpdates != null) {
            termUpdates.removeObservers(getViewLifecycleOwner());
        }
        super.onDestroyView();
        // The binding stays usable during super.onDestroyView and is unavailable from here on.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers a new FilterChangeObserver, which removes itself once tags arrive,
        // so the sheet is rebuilt with the current selection.
        if (this.searchType == SearchType.SEARCH_EPISODES || this.searchType == SearchType.SEARCH_PODCASTS) {
            updateFilterCount();
            String selectedLanguages = this.filterStorage.loadLanguageFilter();
            List<String> fetchFilterLanguageKeys = this.filterStorage.searchRepository.fetchFilterLanguageKeys();
            DownloadViewModel downloadViewModel = this.tagShortlist;
            TagType tagType = TagType.PODCAST_LANGUAGE;
            if (downloadViewModel.downloadState == null) {
                downloadViewModel.downloadState = downloadViewModel.downloadRepository.getTagShortlistByConfig(100, tagType);
            }
            // The fragment, not the view lifecycle, is the owner, because FilterChangeObserver
            // removes observers by that same owner.
            downloadViewModel.downloadState.observe(this, new FilterChangeObserver(this, fetchFilterLanguageKeys, selectedLanguages, 0));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context or view the list is left unconfigured, but the filter button and
        // search term are still set up below.
        if (getContext() != null && getView() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            ((RecyclerView) this.binding.recyclerView).setLayoutManager(linearLayoutManager);
            // An adapter that survived from an earlier view is reattached rather than recreated.
            if (this.adapter == null) {
                this.adapter = createAdapter();
            }
            ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
            ((RecyclerView) this.binding.recyclerView).setItemAnimator(null);
            // Dragging the results hides the keyboard, as every other interaction with them does.
            this.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        j0_2.o(getActivity(), getView());
                    }
                }
            };
            ((RecyclerView) this.binding.recyclerView).addOnScrollListener(this.scrollListener);
        }
        // valueOf throws if the argument is missing or is not a SearchType name.
        this.searchType = SearchType.valueOf(requireArguments().getString("searchType"));
        ((LinearLayout) this.binding.filterButton).setOnClickListener(new v_2(this, 25));
        // Filters exist only for podcast and episode searches
        ((LinearLayout) this.binding.filterButton).setVisibility((this.searchType != SearchType.SEARCH_EPISODES && this.searchType != SearchType.SEARCH_PODCASTS) ? 8 : 0);
        updateEmptyScreen();
        // Drops observers of the previous term source before switching to the controller's current
        // one, so a recreated view is not subscribed twice.
        LiveData<String> termUpdates = this.searchTermUpdates;
        if (termUpdates != null) {
            termUpdates.removeObservers(getViewLifecycleOwner());
        }
        this.searchTermUpdates = this.searchController.getSearchTermUpdates();
        this.searchTermUpdates.observe(getViewLifecycleOwner(), createSearchTermObserver());
    }

    public final void onRefreshStateChanged(boolean refreshing) {
    }

    /**
     * Resets the screen to its pre-search state: it clears the count, shows the placeholder and
     * picks the hint by type, leaving the hint empty for any other type.
     */
    public final void updateEmptyScreen() {
        ((TextView) this.binding.resultTotalText).setText("");
        ((LinearLayout) ((AdViewHolder) this.binding.placeholder).ad).setVisibility(View.VISIBLE);
        TextView textView = (TextView) ((AdViewHolder) this.binding.placeholder).extra;
        String str = "";
        switch (this.searchType) {
            case SEARCH_STATIONS:
                str = getString(R.string.search_empty_screen_station);
                break;
            case SEARCH_PODCASTS:
                str = getString(R.string.search_empty_screen_podcast);
                break;
            case SEARCH_EPISODES:
                str = getString(R.string.search_empty_screen_episode);
                break;
        }
        textView.setText(str);
    }

    public abstract PlayableListAdapter createAdapter();
        
    @Override
    public final void onPlayClicked(MediaIdentifier mediaIdentifier) {
        // Runs the base handling first, then records the played media on the adapter if the view
        // still has one.
        super.onPlayClicked(mediaIdentifier);
        PlayableListAdapter playableListAdapter = this.adapter;
        if (playableListAdapter != null) {
            playableListAdapter.mediaIdentifier = mediaIdentifier;
        }
        j0_2.o(getActivity(), getView());
        AnalyticsTracker.trackSearchInteraction(getContext(), query, UserAction.PLAY);
    }

    /** The publish-date chips of the filter sheet last shown, or null. */
    public SelectableChipAdapter publishDateChipAdapter;

    /**
     * The filter button (v_2 kind 25): a bottom sheet with the filter sheet's language and
     * publish-date chips, each toggle told to onFilterAdded/onFilterRemoved. Until the language tags
     * have built the filter sheet (FilterChangeObserver) there is nothing to show.
     */
    public final void showFilterSheet() {
        if (this.filterAdapter == null) {
            return;
        }
        View sheet = getLayoutInflater().inflate(R.layout.bottomsheet_search_filter, null);
        RecyclerView languages = sheet.findViewById(R.id.search_filter_languages);
        languages.setLayoutManager(new LinearLayoutManager(getContext()));
        languages.setAdapter(new SelectableChipAdapter(this.filterAdapter.languageChips, this));
        RecyclerView publishDates = sheet.findViewById(R.id.search_filter_publish_dates);
        publishDates.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept in a field so onFilterAdded can refresh the date chips while the sheet is open; the
        // language adapter is not kept.
        this.publishDateChipAdapter = new SelectableChipAdapter(this.filterAdapter.publishDateChips, this);
        publishDates.setAdapter(this.publishDateChipAdapter);
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(sheet);
        dialog.show();
    }

    public final void setFilterButtonSelected(boolean z) {
        // Without a context the button keeps its previous look.
        if (getContext() != null) {
            ((LinearLayout) this.binding.filterButton).setSelected(z);
            // Selected uses -1, which as an ARGB colour int is opaque white, and unselected uses
            // the grey title colour; icon tint and text share it.
            int color = !z ? ContextCompat.getColor(getContext(), R.color.color_grey_title) : -1;
            ImageViewCompat.setImageTintList((AppCompatImageView) this.binding.filterButtonIcon, ColorStateList.valueOf(color));
            ((AppCompatTextView) this.binding.filterButtonText).setTextColor(color);
        }
    }

    public final void showResults() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
            // Replaces the list with the factory's empty list for this type and query, noting
            // whether filters are active, then shows a zero count and hides the placeholder.
            this.adapter.submitList(PagedListFactory.emptyPagedList(searchType, query, filterStorage.hasActiveFilters()));
            ((TextView) this.binding.resultTotalText).setText(getResultCountText(0));
            ((LinearLayout) ((AdViewHolder) this.binding.placeholder).ad).setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
            ((TextView) this.binding.resultTotalText).setText(R.string.updating);
            // Fills the list with the configured number of placeholder rows while results load.
            this.adapter.submitList(PagedListFactory.loadingPagedList(getResources().getInteger(R.integer.number_of_placeholders_in_full_list), DisplayType.LIST));
        }
    }
    
    public final void updateFilterCount() {
        int i = 0;
        String selectedLanguages = this.filterStorage.loadLanguageFilter();
        if (!TextUtils.isEmpty(selectedLanguages)) {
            // One per comma-separated stored language, plus one below for a stored date; e.g.
            // "de,fr" with a date gives 3, so the button shows the plural text for 3 and is
            // selected.
            i = 0 + selectedLanguages.split(",").length;
        }
        // Reloads the cached date from preferences so the count matches what is stored.
        this.filterStorage.publishDateFilter = this.filterStorage.preferences.getString("KEY_SEARCH_FILTER_TIME", null);
        if (!TextUtils.isEmpty(this.filterStorage.publishDateFilter)) {
            ++i;
        }
        if (i > 0) {
            ((AppCompatTextView) this.binding.filterButtonText).setText(getResources().getQuantityString(R.plurals.search_filter_count, i, i));
            setFilterButtonSelected(true);
        } else {
            ((AppCompatTextView) this.binding.filterButtonText).setText(getString(R.string.search_filter));
            setFilterButtonSelected(false);
        }
    }
}
