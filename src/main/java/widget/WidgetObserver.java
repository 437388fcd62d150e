/*
 * Reacts to the player's LiveData streams for one BaseWidgetProvider, which creates one instance
 * per stream: code 0 for the playback state, 1 for the position and any other value for in-stream
 * metadata. Each case compares the update with the owner's cached fields, stores changes there and
 * calls owner.updateWidgets with flags that redraw only the affected parts. Positions are dropped
 * until a playback state is cached, and both positions and metadata need owner.currentMedia.
 */
package widget;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import de.calteto.android.domain.consts.MediaIdentifier;

import app.di.Preconditions;

import java.util.concurrent.TimeUnit;

import logging.Logging;

import media.IdNamePair;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class WidgetObserver implements Observer
{
    public final int code;
    public final BaseWidgetProvider owner;


    public WidgetObserver( final BaseWidgetProvider owner, final int i )
    {
        code = i;
        this.owner = owner;
    }

    @Override
    public final void onChanged( final @Nullable Object update )
    {
        // Code is final, so an instance always takes the same branch and casts the update to that
        // stream's type.
        switch ( code )
        {
            case 0:
            {
                PlaybackStateCompat newState = ( PlaybackStateCompat ) update;
                Logging.logger.tag( "c" );
                Logging.logger.debug( "mObserverPlaybackState.onChanged called" );

                // only react on a changed state
                if ( newState != null && ( owner.playbackState == null || owner.playbackState.getState() != newState.getState() ) )
                {
                    Logging.logger.tag( "c" );
                    Logging.logger.verbose( "processPlaybackState called with: newState = [%s]", newState );
                    // This is reached only when the state value differs from the cached one, so
                    // repeated PLAYING updates carrying new positions are ignored here. The new
                    // state is stored even if no redraw follows.
                    owner.playbackState = newState;
                    MediaSessionCompat.QueueItem queueItem = owner.player.getActiveQueueItem();
                    // Without an active queue item the widget is not redrawn, and currentMedia
                    // keeps its previous description.
                    if ( queueItem != null )
                    {
                        owner.currentMedia = queueItem.getDescription();
                        owner.updateWidgets( true, true, false );
                    }
                }
                return;
            }

            case 1:
            {
                IdNamePair<MediaIdentifier, Long> positionUpdate = ( IdNamePair<MediaIdentifier, Long> ) update;
                Logging.logger.tag( "c" );
                Logging.logger.verbose( "mObserverProgressPlaybackState.onChanged called with: positionUpdate = [%s]", positionUpdate );

                // Don't bother if we have invalid values
                if ( positionUpdate == null
                     || owner.currentMedia == null
                     || Preconditions.isStation( owner.currentMedia ) ) // Only handle playables that are no station
                {
                    return;
                }

                if( owner.playbackState == null )
                {
                    Logging.logger.warn( "PlaybackPosition update before state update? Cannot handle" );
                    return;
                }

                Long newPlaybackPosition = positionUpdate.second;

                // update widget if the position changed significantly, i.e. in a noticable way
                boolean hasSignificantNewPlaybackPosition = Math.abs( newPlaybackPosition - owner.playbackPosition ) > TimeUnit.SECONDS.toMillis( 5L );
                // A redraw needs a jump of more than 5000 ms from the last stored position.
                // Starting from 0, a position of 4000 is ignored, while 6000 is stored and drawn.
                if ( hasSignificantNewPlaybackPosition )
                {
                    owner.playbackPosition = newPlaybackPosition;

                    // The position is copied into the cached state because updateWidgets computes
                    // the progress in the PLAYING state from playbackState.getPosition(). For
                    // example, 6000 ms of a 120 s playable gives 6000 / 120000 * 100 = 5 percent.
                    owner.playbackState = new PlaybackStateCompat.Builder( owner.playbackState )
                            .setState( owner.playbackState.getState(), owner.playbackPosition, owner.playbackState.getPlaybackSpeed() )
                            .build();

                    owner.updateWidgets( true, false, false );
                }
                return;
            }

            default:
            {
                // Metadata is used only when the current media is a station and the update's
                // identifier equals that station's identifier, so text for a different station is
                // dropped.
                IdNamePair<MediaIdentifier, String> metadataUpdate = ( IdNamePair<MediaIdentifier, String> ) update;
                Logging.logger.tag( "c" );
                Logging.logger.verbose( "mMetadataObserver.onChanged called with: metadataUpdate = [%s]", metadataUpdate );

                // Don't bother if we have invalid values
                if ( metadataUpdate == null
                     || owner.currentMedia == null
                     || !Preconditions.isStation( owner.currentMedia ) ) // Only handle stations
                {
                    return;
                }

                // Is this the correct station
                if ( !metadataUpdate.first.equals( Preconditions.getMediaIdentifier( owner.currentMedia ) ) )
                    return;

                // only update metadata if a value we have not seen before pops up.
                // in all other cases just keep the already-known meta data
                if ( owner.currentMetadata == null || !metadataUpdate.second.equals( owner.currentMetadata.second ) )
                {
                    // Only a new text replaces the cached pair. updateWidgets with just the meta
                    // flag then sets the now playing text, which overrides the subtitle set for
                    // the media.
                    owner.currentMetadata = metadataUpdate; //Update the metadata
                    owner.updateWidgets( false, false, true );
                }
                return;
            }
        }
    }
}
