/*
 * Observer for the station favourites screen, where kind picks the payload. Kind 0 receives the
 * favourites Resource, logs it, hands it to handleLoadState and then restores the saved scroll
 * position. Any other kind passes a PlaybackStateCompat to the adapter's setPlaybackUpdate.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.data.Resource;
import logging.Logger2;
import logging.Logging;

public final class StationFavoritesObserver
        implements Observer
{
    public final int kind;
    public final StationFavoritesFragment fragment;

    public StationFavoritesObserver( StationFavoritesFragment fragment, int kind )
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged( Object value )
    {
        int kind = this.kind;
        StationFavoritesFragment fragment = this.fragment;
        switch( kind )
        {
            case 0:
            {
                Resource resource = ( Resource ) value;
                int defaultIndex = StationFavoritesFragment.DEFAULT_INDEX;
                Logger2 logger = Logging.tree;
                logger.tag( "i4" );
                logger.debug( "observe getAllStationFavorites -> [%s]", resource );
                // The resource is handled before scrolling, so the saved position is applied after
                // the list state changes.
                fragment.handleLoadState( resource );
                fragment.scrollToSavedPosition();
                break;
            }

            default:
            {
                PlaybackStateCompat playbackState = ( PlaybackStateCompat ) value;
                int defaultIndex = StationFavoritesFragment.DEFAULT_INDEX;
                // fragment.adapter is read without a null check, so this kind needs the adapter to
                // exist whenever a playback update arrives.
                fragment.adapter.setPlaybackUpdate( playbackState );
                break;
            }
        }
    }
}
