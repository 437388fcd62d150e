/*
 * Search tabs, each holding the string resource id for its title.
 */
package app.search;

import de.calteto.getpodcast.R;

public enum SearchTab {

    RECENT(R.string.title_last_searched),
    POPULAR(R.string.title_most_searched);

    public final int title;

    SearchTab(final int titleRes) {
        title = titleRes;
    }

}
