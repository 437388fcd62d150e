/*
 * Shows the podcast discovery screen by hosting a single PodcastDiscoverFragment in the screen's
 * content container, passing it the app name under "BUNDLE_KEY_APP_NAME". onViewCreated adds the
 * fragment only if none with its tag exists yet. onScreenVisible asks it to refresh each time the
 * screen becomes visible.
 */
package de.calteto.getpodcast.ui.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.calteto.android.appbase.ui.fragment.PodcastDiscoverFragment;
import de.calteto.getpodcast.R;

import h.m.a.a;

import common.modules.app.base.ui.fragment.BaseFragment;
import common.modules.app.base.ui.contract.Refreshable;
import common.modules.app.tracking.ScreenType;
import common.modules.variant.ui.screen.BaseScreen;

public class GetPodcastDiscoverScreen extends BaseScreen
{
    @Override
    public ScreenType getScreenType()
    {
        return ScreenType.PODCAST_DISCOVER;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Looking the fragment up by tag first stops one that the child fragment manager restored,
        // for example after a configuration change, from being added a second time.
        BaseFragment f = ( BaseFragment) getChildFragmentManager().findFragmentByTag( PodcastDiscoverFragment.TAG );
        if ( f == null )
        {
            FragmentManager childFragmentManager = getChildFragmentManager();

            a transaction = new a( childFragmentManager );
            String appName = getString( R.string.app_name_getpodcast );
            Fragment fragment = new PodcastDiscoverFragment();
            Bundle arguments = new Bundle();
            arguments.putString( "BUNDLE_KEY_APP_NAME", appName );
            fragment.setArguments( arguments );
            transaction.h( R.id.screen_content_container, fragment, PodcastDiscoverFragment.TAG, 1 );
            transaction.e();
        }
    }

    @Override
    public void onScreenVisible()
    {
        super.onScreenVisible();

        Fragment f = getChildFragmentManager().findFragmentByTag( PodcastDiscoverFragment.TAG );
        // The instanceof test also covers a missing fragment, since null is never an instance, so
        // nothing is refreshed before the fragment exists.
        if ( f instanceof Refreshable )
        {
            ( ( Refreshable ) f ).refresh();
        }
    }
}
