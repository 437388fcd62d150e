/*
 * Routes LiveData emissions to ModuleListFragment2 by type: type 0 passes a header Resource to
 * applyHeaderData, and every other type treats the update as a PlaybackStateCompat for the
 * fragment's adapter.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.data.Resource;

public final class ModuleObserver implements Observer
{
    public final int type;
    public final ModuleListFragment2 owner;

    public ModuleObserver( ModuleListFragment2 owner, int type )
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged( @Nullable Object update )
    {
        int observerType = this.type;
        ModuleListFragment2 moduleListFragment = this.owner;
        switch( observerType )
        {
            case 0:
                moduleListFragment.applyHeaderData( (Resource) update );
                return;

            // Any type other than 0 lands here, so the update must be a PlaybackStateCompat or
            // null, or the cast fails.
            default:
                PlaybackStateCompat playbackState = (PlaybackStateCompat) update;
                moduleListFragment.adapter
                        .setPlaybackState( playbackState );
                return;
        }
    }
}
