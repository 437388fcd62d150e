/*
 * Search fragment that reports itself as the podcast search screen.
 */
package app.search;

import app.tracking3.Screen;

public class PodcastSearchFragment extends SearchFragment {
    @Override
    public final Screen getScreenType() {
        return Screen.SEARCH_PODCAST;
    }
}
