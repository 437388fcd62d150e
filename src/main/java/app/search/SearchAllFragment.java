/*
 * Builds the combined search screen as a vertical list of fragment modules, one per entry in
 * searchTypes, followed by a recent-searches module. Each result module gets a Bundle with the
 * screen name, the type name, a localized title and a module key "search_all_<TYPE>". That key
 * doubles as the fragment tag, so modules the fragment manager already holds are not added twice.
 * Nothing is shown until build() runs after all modules are added.
 */
package app.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.tracking3.Screen;
import app.ui.fragments.ContentScreenFragment2;
import app.ui.fragments2.ModuleListBuilder;
import app.ui.fragments2.SearchResultEpisodeFragmentFactory;
import app.ui.fragments2.SearchResultPlayableFragmentFactory;

import de.calteto.android.domain.consts.SearchType;

import java.util.ArrayList;

public final class SearchAllFragment extends ContentScreenFragment2 implements SearchScreen {
    /**
     * Must be filled before onViewCreated, and its order is the order of the modules. When it is
     * empty, only the recent module is built.
     */
    public final ArrayList<SearchType> searchTypes = new ArrayList<>();

    @Override
    public final Screen getScreenType() {
        return Screen.SEARCH_ALL;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ModuleListBuilder listBuilder = createModuleAdapter();
        int index = 0;
        while (index < this.searchTypes.size()) {
            SearchType type = this.searchTypes.get(index);
            Resources resources = getResources();
            Screen screen = Screen.HOME;
            String typeName = type.name();
            Bundle bundle2 = new Bundle();
            bundle2.putString("BUNDLE_KEY_SCREEN_NAME", "search_all");
            bundle2.putString("searchType", typeName);
            String titleText;
            // Only stations, podcasts and episodes have titles. Any other type throws
            // IllegalArgumentException and aborts view creation.
            switch (type) {
                case SEARCH_STATIONS:
                    titleText = resources.getString(de.calteto.getpodcast.R.string.word_stations);
                    break;
                case SEARCH_PODCASTS:
                    titleText = resources.getString(de.calteto.getpodcast.R.string.word_podcasts);
                    break;
                case SEARCH_EPISODES:
                    titleText = resources.getString(de.calteto.getpodcast.R.string.word_episodes);
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Search type [%s] isn't supported", type));
            }
            bundle2.putString("BUNDLE_KEY_TITLE", titleText);
            // For example, SEARCH_PODCASTS gives the key "search_all_SEARCH_PODCASTS".
            String str = "search_all_" + type.name();
            bundle2.putString("BUNDLE_KEY_MODULE_KEY", str);
            // A module whose tag already exists in the manager is skipped, but its Bundle is still
            // built.
            if (listBuilder.getManager().findFragmentByTag(bundle2.getString("BUNDLE_KEY_MODULE_KEY")) == null) {
                switch (type) {
                    case SEARCH_STATIONS:
                    // Stations and podcasts share the playable result factory, while episodes use
                    // the episode factory.
                    case SEARCH_PODCASTS:
                        listBuilder.addFragmentModule(SearchResultPlayableFragmentFactory.INSTANCE, bundle2);
                        break;
                    case SEARCH_EPISODES:
                        listBuilder.addFragmentModule(SearchResultEpisodeFragmentFactory.INSTANCE, bundle2);
                        break;
                    default:
                        throw new IllegalArgumentException("Unable to make a module for SearchType [" + type + "]");
                }
            }
            index++;
        }
        // The recent search terms follow the result modules (their module is hidden while empty).
        Bundle recentBundle = new Bundle();
        recentBundle.putString("BUNDLE_KEY_MODULE_KEY", "search_all_" + SearchTab.RECENT.name());
        // This module is added without the tag check used for the result modules above.
        listBuilder.addFragmentModule(bundle3 -> search.SearchFragment.newInstance(SearchTab.RECENT, null), recentBundle);
        // Must run last so that every added module is included.
        listBuilder.build();
    }
}
