/*
 * Hosts the discover screen in the first-level toolbar frame. It supplies a search results
 * fragment and a PodcastDiscoverFragment that carries the app name as an argument. It sets the
 * toolbar title once the view exists.
 */
package de.calteto.getpodcast.ui.screen;

import android.os.Bundle;
import android.view.View;

import de.calteto.getpodcast.R;

import search.SearchResultsFragment;

import app.ui.fragments.PodcastDiscoverFragment;
import app.ui.fragments.ScreenActions;
import app.ui.fragments.ToolbarFirstLevelFragment;

public class GetPodcastDiscoverHost extends ToolbarFirstLevelFragment {
    @Override
    public final SearchResultsFragment createSearchFragment() {
        return new SearchResultsFragment();
    }

    @Override
    public final ScreenActions createContentFragment() {
        final String string = this.getString(R.string.app_name_getpodcast);
        final PodcastDiscoverFragment discoverFragment = new PodcastDiscoverFragment();
        final Bundle arguments = new Bundle();
        // The app name goes into the arguments Bundle under this key, so the discover fragment can
        // still read it after Android recreates it.
        arguments.putString("BUNDLE_KEY_APP_NAME", string);
        discoverFragment.setArguments(arguments);
        return discoverFragment;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setToolbarTitle(this.getString(R.string.word_discover));
    }
}
