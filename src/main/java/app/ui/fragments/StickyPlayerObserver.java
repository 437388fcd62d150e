/*
 * Drives StickyPlayerFragment's now-playing text and progress from four player streams selected by
 * kind: 0 in-stream metadata, 1 playback state, 2 queue changes and any other kind position
 * updates. A kind-1 update rebinds the media description and manages the position subscription
 * kept in the fragment's viewModelFactory field: stations drop it and fill the progress to 100,
 * other media replace it with a new kind-3 observer. Each branch reads the current description
 * from the fragment, so updates are filtered or rebound against whatever media is active.
 */
package app.ui.fragments;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.di.Preconditions;
import logging.Logger;
import logging.Logging;
import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import media.IdNamePair;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class StickyPlayerObserver implements Observer
{
    /**
     * Selects the branch in onChanged; kind 3 is the one created here for position updates.
     */
    public final int kind;
    public final StickyPlayerFragment fragment;

    public StickyPlayerObserver( StickyPlayerFragment fragment, int kind )
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged( @Nullable Object update )
    {
        int observerKind = this.kind;
        StickyPlayerFragment stickyPlayerFragment = this.fragment;
        switch( observerKind )
        {
            case 0:
            {
                IdNamePair metadataUpdate = (IdNamePair) update;

                Logger logger = Logging.logger;
                logger.tag( "StickyPlayerFragment" );
                logger.debug( "onStreamMetadataUpdate with: metadata = [%s]", metadataUpdate );

                MediaDescriptionCompat description = stickyPlayerFragment.getCurrentDescription();
                // Metadata whose id differs from the current media's identifier is dropped, so a
                // stale stream cannot overwrite the text.
                if ( !Objects.equals( Preconditions.getMediaIdentifier( description ), metadataUpdate.id ) )
                {
                    return;
                }
                stickyPlayerFragment.updateNowPlaying( (String) metadataUpdate.name );
                return;
            }
            case 1:
            {
                Logger logger = Logging.logger;
                logger.tag( "StickyPlayerFragment" );
                logger.debug( "onPlaybackStateUpdate called with: update = [%s]", update );
                stickyPlayerFragment.lastPlaybackState = (PlaybackStateCompat) update;

                stickyPlayerFragment.updatePlayElements();

                MediaDescriptionCompat description = stickyPlayerFragment.getCurrentDescription();

                logger.tag( "StickyPlayerFragment" );
                logger.verbose( "updateMediaElements called with: activeMedia = [%s]", description );

                // Without a view or active media only the stored state and the play elements
                // change.
                if ( stickyPlayerFragment.getView() != null
                             && description != null )
                {
                    stickyPlayerFragment.bindMediaDescription( description );

                    // Stations have no progress: the position subscription is removed and the bar
                    // is filled to 100. Other media drop any earlier subscription before observing
                    // fresh position updates, so at most one kind-3 observer is registered per
                    // view.
                    if ( Preconditions.isStation( description ) )
                    {
                        if ( stickyPlayerFragment.viewModelFactory != null )
                        {
                            stickyPlayerFragment.viewModelFactory.removeObservers( stickyPlayerFragment
                                                                                     .getViewLifecycleOwner() );
                        }
                        ( (ProgressBar) stickyPlayerFragment.binding.t ).setProgress( 100 );
                    }
                    else
                    {
                        if ( stickyPlayerFragment.viewModelFactory != null )
                        {
                            stickyPlayerFragment.viewModelFactory.removeObservers( stickyPlayerFragment
                                                                                     .getViewLifecycleOwner() );
                        }
                        stickyPlayerFragment.viewModelFactory = stickyPlayerFragment.playerViewModel
                                .getPositionUpdates();

                        stickyPlayerFragment.viewModelFactory.observe(
                                stickyPlayerFragment.getViewLifecycleOwner(),
                                new StickyPlayerObserver( stickyPlayerFragment, 3 ) );
                    }

                    // Reads the latest in-stream metadata directly; its name wins only when its id
                    // matches the current media, otherwise the description's subtitle is shown.
                    IdNamePair compositeData = (IdNamePair) stickyPlayerFragment.playerViewModel
                            .getInStreamMetadataUpdates()
                            .getValue();
                    final String artist =
                            (
                                    compositeData != null &&
                                    Objects.equals( Preconditions.getMediaIdentifier( stickyPlayerFragment.getCurrentDescription() ),
                                                    compositeData.id )
                            )
                            ? (String) compositeData.name
                            : (String) description.getSubtitle();

                    stickyPlayerFragment.updateNowPlaying( artist );
                }
                return;
            }
            case 2:
            {
                List queueItems = (List) update;

                Logger logger = Logging.logger;
                logger.tag( "StickyPlayerFragment" );
                logger.debug( "onQueueUpdate with: queueItems = [%s]", queueItems );

                // A queue change only rebinds the current description; a null list or no active
                // media changes nothing.
                if ( queueItems != null )
                {
                    MediaDescriptionCompat activeMedia = stickyPlayerFragment.getCurrentDescription();
                    if ( activeMedia != null )
                    {
                        stickyPlayerFragment.bindMediaDescription( activeMedia );
                    }
                }
                return;
            }
            default:
            {
                IdNamePair pair = (IdNamePair) update;

                MediaDescriptionCompat activeMedia = stickyPlayerFragment.getCurrentDescription();
                // Stations and the no-media case leave the bar untouched.
                if ( activeMedia == null ||
                             Preconditions.isStation( activeMedia ) ) { return; }

                // Duration in seconds is converted to milliseconds, and the ratio treats the
                // position as milliseconds. Example: 300 s becomes 300000 ms, and a position of
                // 75000 gives 25.0, set as 25.
                long duration = TimeUnit.SECONDS.toMillis( (long) Preconditions.getDurationSeconds( activeMedia ) );
                Long pos = (Long) pair.name;
                // A null position throws here before the division.
                Objects.requireNonNull( pos );

                double progressRaw = ( pos / (double) duration ) * 100d;
                ( (ProgressBar) stickyPlayerFragment.binding.t ).setProgress( (int) progressRaw );
            }
        }
    }
}
