/*
 * Feeds EpisodeListFragment2's episodeAdapter from two player streams chosen by type: 0 handles
 * playback state, and any other type handles position updates carried as IdNamePair.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.list.PlayableListAdapter;
import mediastate.PlaybackIdentifiers;
import media.IdNamePair;

public final class PlayerStateObserver implements Observer
{
    public final int type;
    public final EpisodeListFragment2 owner;

    public PlayerStateObserver( EpisodeListFragment2 owner, int type )
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged( @Nullable Object update )
    {
        int observerType = this.type;
        EpisodeListFragment2 episodeListFragment = this.owner;
        switch( observerType )
        {
            case 0:
                // The update is cast before the identifier check, so it must be a
                // PlaybackStateCompat.
                PlaybackStateCompat playbackState = (PlaybackStateCompat) update;

                // ignore states without a media id
                if ( PlaybackIdentifiers.getMediaIdentifier( playbackState ) != null )
                {
                    episodeListFragment.episodeAdapter.setPlaybackState( playbackState );
                }
                return;

            default:
                IdNamePair update2 = (IdNamePair) update;

                // Position updates are applied only while the fragment has a view, the update is
                // non-null and the adapter exists; otherwise they are dropped, not queued.
                if ( episodeListFragment.getView() != null
                             && update2 != null )
                {
                    PlayableListAdapter adapter = episodeListFragment.episodeAdapter;
                    if ( adapter != null )
                    {
                        adapter.updatePlaybackPosition( update2 );
                    }
                }
                return;
        }
    }
}
