/*
 * Shows the favorites screen. It sets the toolbar title and hosts one PodcastMineFragment in the
 * content container, creating it only when the child fragment manager has none under its tag. Each
 * time the screen becomes visible, that fragment is refreshed if it implements Refreshable.
 */
package de.calteto.getpodcast.ui.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.calteto.android.appbase.ui.fragment.PodcastMineFragment;
import de.calteto.getpodcast.R;

import h.m.a.a;

import common.modules.app.base.ui.fragment.BaseFragment;
import common.modules.app.base.ui.fragment.BaseToolbarScreen;
import common.modules.app.base.ui.contract.Refreshable;
import common.modules.app.tracking.ScreenType;

public class GetPodcastFavoriteScreen extends BaseToolbarScreen
{
    @Override
    public ScreenType getScreenType()
    {
        return ScreenType.PODCAST_MY;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        setToolbarTitle( getString( R.string.word_favorites ) );

        // Reusing a fragment found by its tag avoids a second instance when the view is recreated.
        // Unlike the discover screen, no arguments are passed to the new fragment.
        BaseFragment f = ( BaseFragment ) getChildFragmentManager().findFragmentByTag( PodcastMineFragment.TAG );
        if ( f == null )
        {
            FragmentManager childFragmentManager = getChildFragmentManager();

            a transaction = new a( childFragmentManager );
            transaction.h( R.id.screen_content_container,
                           new PodcastMineFragment(),
                           PodcastMineFragment.TAG,
                           1
            );
            transaction.e();
        }
    }

    @Override
    public void onScreenVisible()
    {
        super.onScreenVisible();

        Fragment f = getChildFragmentManager().findFragmentByTag( PodcastMineFragment.TAG );
        // A null fragment, or one that is not Refreshable, is skipped without any refresh.
        if ( f instanceof Refreshable )
        {
            ( (Refreshable ) f ).refresh();
        }
    }
}
