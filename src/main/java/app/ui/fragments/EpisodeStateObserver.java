/*
 * LiveData observer for the episode detail header, where kind picks the payload. Kind 0 takes
 * IdNamePair progress updates and moves the seek progress only for the shown episode. Any other
 * kind passes a PlaybackStateCompat to updatePlaybackState.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import de.calteto.android.domain.models.Episode;
import java.util.Objects;
import media.IdNamePair;

public final class EpisodeStateObserver implements Observer
{
    public final int kind;
    public final EpisodeDetailHeaderFragment fragment;

    public EpisodeStateObserver( EpisodeDetailHeaderFragment fragment, int kind )
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged( Object obj )
    {
        int kind = this.kind;
        EpisodeDetailHeaderFragment fragment = this.fragment;
        switch( kind )
        {
            case 0:
                // first is compared with the episode's media identifier, and second carries the
                // position as a Long.
                IdNamePair idNamePair = ( IdNamePair ) obj;
                Episode episode = fragment.episode;
                // Only progress updates for the shown episode are applied
                if( episode != null && Objects.equals( episode.getMediaIdentifier(), idNamePair.first ) )
                {
                    Long position = ( Long ) idNamePair.second;
                    // A matching pair with a null position throws NullPointerException instead of
                    // moving the seek progress.
                    Objects.requireNonNull( position );
                    fragment.updateSeekProgress( position );
                    return;
                }
                return;
            default:
                PlaybackStateCompat playbackState = ( PlaybackStateCompat ) obj;
                int initialState = EpisodeDetailHeaderFragment.INITIAL_STATE;
                fragment.updatePlaybackState( playbackState );
                return;
        }
    }
}
