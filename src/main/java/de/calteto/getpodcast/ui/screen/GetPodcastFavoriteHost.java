/*
 * Hosts the favorites screen in the same toolbar frame as discover, with PodcastMineFragment as
 * content and Screen.PODCAST_MY as its screen type.
 */
package de.calteto.getpodcast.ui.screen;

import android.os.Bundle;
import android.view.View;

import de.calteto.getpodcast.R;

import search.SearchResultsFragment;

import app.tracking3.Screen;
import app.ui.fragments.PodcastMineFragment;
import app.ui.fragments.ScreenActions;
import app.ui.fragments.ToolbarFirstLevelFragment;

public class GetPodcastFavoriteHost extends ToolbarFirstLevelFragment {
    @Override
    public final Screen getScreenType() {
        return Screen.PODCAST_MY;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setToolbarTitle(this.getString(R.string.word_favorites));
    }

    @Override
    public final SearchResultsFragment createSearchFragment() {
        return new SearchResultsFragment();
    }

    @Override
    public final ScreenActions createContentFragment() {
        // Unlike the discover host, this content fragment gets no arguments.
        return new PodcastMineFragment();
    }
}
