package search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.SearchRepository2;
import app.di.AppComponentImpl;
import app.list.SearchTermAdapter;
import app.search.SearchTab;
import app.tracking2.TrackableModule;
import app.ui.fragments.FragmentObserver;
import app.ui.fragments.ModuleFragment2;
import app.ui.fragments.ToolbarFirstLevelFragment;
import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;
import logging.Logger2;
import logging.Logging;

/**
 * A module of search terms, titled by its SearchTab: the recent terms follow the stored search
 * history (FragmentObserver kind 4); a tapped term is searched again in the page that holds the
 * search box. Hidden while it has no terms.
 */
public class SearchFragment extends ModuleFragment2 {
    public static final int DEFAULT_FLAG = 0;

    public SearchTab tab;
    public final ArrayList terms = new ArrayList();
    public SearchTermAdapter adapter;
    public SearchRepository2 searchRepository;

    /**
     * The module of a tab with its first terms (app.fonts.DispatchLambda kind 8); a null or empty
     * list starts it empty.
     */
    public static SearchFragment newInstance(SearchTab searchTab, List list) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_KEY_TYPE", searchTab.ordinal());
        arguments.putStringArrayList("BUNDLE_KEY_ITEMS", list == null ? new ArrayList<>() : new ArrayList<String>(list));
        searchFragment.setArguments(arguments);
        return searchFragment;
    }

    @Override
    public final void injectDependencies(AppComponentImpl component) {
        super.injectDependencies(component);
        this.searchRepository = (SearchRepository2) component.searchRepository.get();
    }

    @Override
    public final void readArguments(Bundle args) {
        super.readArguments(args);
        this.tab = SearchTab.values()[requireArguments().getInt("BUNDLE_KEY_TYPE")];
        this.terms.clear();
        this.terms.addAll(requireArguments().getStringArrayList("BUNDLE_KEY_ITEMS"));
    }

    @Override
    public final TrackableModule getStateStore() {
        return this.tab == SearchTab.RECENT ? Module.SEARCH_TERMS_RECENT : Module.SEARCH_TERMS_POPULAR;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_terms, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.search_terms_title)).setText(this.tab.title);
        this.adapter = new SearchTermAdapter(this.terms);
        this.adapter.clickListener = v -> search((String) v.getTag(R.id.search_term));
        RecyclerView list = view.findViewById(R.id.search_terms_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(this.adapter);
        view.setVisibility(this.terms.isEmpty() ? View.GONE : View.VISIBLE);
        if (this.tab == SearchTab.RECENT) {
            this.searchRepository.fetchHistoryOfSearchTerms().observe(getViewLifecycleOwner(), new FragmentObserver(this, 4));
        }
    }

    /**
     * The terms last delivered, shown in place (the adapter shows the list it was given).
     */
    public final void updateSearchTerms(List list) {
        Logger2 logger = Logging.logger;
        logger.tag("t");
        logger.verbose("updateSearchTerms[%s] -> [%s]", this.tab, list);
        this.terms.clear();
        if (list != null) {
            this.terms.addAll(list);
        }
        this.adapter.notifyDataSetChanged();
        requireView().setVisibility(this.terms.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts the term into the search box of the first-level page this module is shown in, which
     * searches it.
     */
    public final void search(String term) {
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof ToolbarFirstLevelFragment) {
                ((ToolbarFirstLevelFragment) parent).performSearch(term);
                return;
            }
        }
    }
}
