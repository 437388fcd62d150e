package app.notification;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.session.MediaButtonReceiver;

import de.calteto.getpodcast.R;

import androidx.core.app.NotificationCompat;

/**
 * Helper for the media actions of the playback notification
 */
public abstract class MediaNotificationHelper {
    public static final int ZERO_FLAG = 0;

    /**
     * Replaces the media actions of a {@link NotificationCompat.Builder} if the playing or endless state changed
     *
     * @param context for which to build the media button pending intents
     * @param builder which to update, this must have been initially created and stored in {@link PlaybackNotificationManager#notifications}
     * @param isPlaying whether the media is currently playing
     * @param isEndlessStream whether the playing media is an endless stream (live station) or a finite content (podcast)
     */
    public static void updateNotificationActions(
            Context context,
            NotificationCompat.Builder builder,
            boolean isPlaying,
            boolean isEndlessStream) {

        // Holds the state stored by the previous update, if any.
        Bundle previousData = builder.getExtras();

        // Only update if the relevant pieces of information have changed
        boolean canUpdate = !(previousData.containsKey("NOTIFICATION_STATE_PLAYING")
                && previousData.getBoolean("NOTIFICATION_STATE_PLAYING") == isPlaying
                && previousData.containsKey("NOTIFICATION_STATE_ENDLESS")
                && previousData.getBoolean("NOTIFICATION_STATE_ENDLESS") == isEndlessStream);

        // A builder without both stored keys always rebuilds. For example, stored true/true with a
        // call of true/true skips the rebuild; a call of false/true rebuilds.
        if (canUpdate) {
            // Cleared first so exactly three actions are rebuilt, in this order: previous or
            // rewind, play or pause, next or fast forward.
            builder.mActions.clear();

            // Previous or rewind action
            if (isEndlessStream) {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_skip_previous_black_24dp,
                        context.getString(R.string.notification_action_previous),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));
            } else {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_fast_rewind_black_24dp,
                        context.getString(R.string.notification_action_fast_backward),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)));
            }

            if (isPlaying) {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_pause_black_24dp,
                        context.getString(R.string.notification_action_pause),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                context.getApplicationContext(),
                                PlaybackStateCompat.ACTION_PAUSE
                        )));
            } else {
                builder.addAction(new NotificationCompat.Action(
                        R.drawable.ic_play_black,
                        context.getString(R.string.notification_action_play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                context.getApplicationContext(),
                                PlaybackStateCompat.ACTION_PLAY
                        )));
            }

            if (isEndlessStream) {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_skip_next_black_24dp,
                        context.getString(R.string.notification_action_next),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));
            } else {
                builder.addAction(new NotificationCompat.Action(R.drawable.ic_fast_forward_black_24dp,
                        context.getString(R.string.notification_action_fast_forward),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)));
            }

            // This method sets the flag again when playback resumes.
            if (!isPlaying) {
                // Allow users to swipe the notification away when playback ends
                builder.setOngoing(false);
            } else {
                builder.setOngoing(true);
            }

            // Update the info bundle
            Bundle extras = new Bundle();
            extras.putBoolean("NOTIFICATION_STATE_PLAYING", isPlaying);
            extras.putBoolean("NOTIFICATION_STATE_ENDLESS", isEndlessStream);

            // getExtras creates the builder's bundle when it has none yet.
            builder.getExtras().putAll(extras);
        }
    }
}
