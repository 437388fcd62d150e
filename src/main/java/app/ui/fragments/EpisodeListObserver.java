package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.data.Resource;
import app.list.PlayableListAdapter;
import mediastate.PlaybackIdentifiers;
import media.IdNamePair;

/**
 * The observers of an EpisodeListFragment. Type 0 takes the header data, type 1 the episode list,
 * type 2 the position updates of the player and any other type its playback states.
 */
public final class EpisodeListObserver implements Observer
{
    public final int type;
    public final EpisodeListFragment owner;

    public EpisodeListObserver( EpisodeListFragment owner, int type )
    {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged( @Nullable Object update )
    {
        EpisodeListFragment fragment = this.owner;
        switch ( this.type )
        {
            case 0:
                fragment.updateHeader( (Resource) update );
                return;

            case 1:
                fragment.handlePagedResource( (Resource) update );
                return;

            case 2:
            {
                IdNamePair position = (IdNamePair) update;

                // Updates are skipped once the view or the adapter is gone.
                if ( fragment.getView() != null && position != null )
                {
                    PlayableListAdapter adapter = fragment.mAdapter;
                    if ( adapter != null )
                    {
                        adapter.updatePlaybackPosition( position );
                    }
                }
                return;
            }

            default:
            {
                PlaybackStateCompat playbackState = (PlaybackStateCompat) update;

                // ignore states without a media id
                if ( PlaybackIdentifiers.getMediaIdentifier( playbackState ) != null && fragment.mAdapter != null )
                {
                    fragment.mAdapter.setPlaybackState( playbackState );
                }
                return;
            }
        }
    }
}
