/*
 * Links the player seek bar to playback. While the user drags, the time labels preview the
 * position for the chosen percentage. On release the player seeks there and the player screen
 * opens. Tracking start and stop set and clear the fragment's seekInProgress flag around the drag.
 */
package app.ui.fragments;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.di.Preconditions;
import de.calteto.android.player.playback.MediaControllerHelper;
import java.util.concurrent.TimeUnit;
import util.Durations;

/**
 * Handles seek bar changes and seeks the player when the user stops tracking.
 */
@SuppressWarnings("WeakerAccess")
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final FullScreenPlayerEpisodeFragment fragment;

    public SeekBarListener(FullScreenPlayerEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged( @NonNull SeekBar seekBar, int progressInPercentage, boolean fromUser )
    {
        Preconditions.checkNotNullParameter( seekBar, "seekBar" );
        // Progress changes not made by the user are ignored, so only drags update the labels.
        if ( fromUser )
        {
            MediaSessionCompat.QueueItem currentQueueItem = fragment.getActiveQueueItem();
            if ( currentQueueItem != null )
            {
                // -> calculate the position in millis for the progressInPercentage of the seekBar
                MediaDescriptionCompat mediaDescriptionCompat = currentQueueItem.getDescription();
                long totalMillis = Preconditions.getDurationMillis( mediaDescriptionCompat );
                // Progress is read as a percentage of the queue item's duration, and the duration
                // is divided by 100 first. For example, 185999 ms at 50 gives 1859 * 50 = 92950
                // ms.
                long seekPositionMillis = ( totalMillis / 100 ) * progressInPercentage;

                // -> show the new seek position in the time TextViews
                fragment.getBinding().fspTimeProgress.setText( Durations.formatDurationSeconds( TimeUnit.MILLISECONDS.toSeconds( seekPositionMillis ) ) );
                fragment.getBinding().fspTimeLeftover.setText( Preconditions.formatRemainingTime( totalMillis, seekPositionMillis, fragment.playbackSpeed ) );
            }
        }
    }

    @Override
    public final void onStartTrackingTouch( @NonNull SeekBar seekBar )
    {
        Preconditions.checkNotNullParameter( seekBar, "seekBar" );
        fragment.seekInProgress = true;
    }

    @Override
    public final void onStopTrackingTouch( @NonNull SeekBar seekBar )
    {
        Preconditions.checkNotNullParameter( seekBar, "seekBar" );
        // Cleared before seeking, whether or not there is an active queue item.
        fragment.seekInProgress = false;
        MediaSessionCompat.QueueItem currentQueueItem = fragment.getActiveQueueItem();
        if ( currentQueueItem != null )
        {
            MediaDescriptionCompat mediaDescriptionCompat = currentQueueItem.getDescription();
            // Uses the same formula as the preview, so the seek lands on the position the labels
            // showed.
            long seekPositionMillis = Preconditions.getDurationMillis( mediaDescriptionCompat ) / 100 * seekBar.getProgress();
            MediaControllerHelper.seekTo2( fragment.requireActivity(), seekPositionMillis );
        }

        // Runs even when there is no active queue item and no seek happened.
        fragment.openPlayerScreen();
    }
}
