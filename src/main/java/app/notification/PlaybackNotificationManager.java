/*
 * Posts and updates the app's notifications from builders kept in a static map, one per channel
 * type. The system NotificationManager is created lazily, and the app's channels are registered on
 * first use from API 26. The update methods only work on a builder already placed in the map; they
 * change its actions or large icon and post it again under the type's notification id.
 * setDoNotDisturb switches the interruption filter between alarms only and all.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;

import app.data.AppSettings;
import app.di.Preconditions;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.getpodcast.R;

import kotlin.Lazy;

import logging.Logger;
import logging.Logging;

import androidx.core.app.NotificationCompat;

import iol.session.AlarmPermissionConstants;

import java.util.ArrayList;
import java.util.EnumMap;

public final class PlaybackNotificationManager {
    /**
     * Static, so every instance shares the same builders. Each type holds one builder, matching
     * the single notification id each type posts under.
     */
    public static final EnumMap<NotificationChannelType, NotificationCompat.Builder> notifications =
            new EnumMap<>(NotificationChannelType.class);

    public final Context context;
    public final AppSettings preferences;

    /**
     * Created on the first getNotificationManager call, which also registers the channels.
     */
    public final Lazy notificationManager;

    public PlaybackNotificationManager(
            @NonNull Context context,
            @NonNull AppSettings preferences
    ) {
        this.context = context;
        this.preferences = preferences;
        notificationManager = Preconditions.lazy(() -> createNotificationManager());
    }

    /**
     * The system's notification manager, with the app's channels created on first use (API 26 and
     * up): playback, episodes and alarm, and the debug channel in debug mode.
     */
    private NotificationManager createNotificationManager() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older devices the manager is returned without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logging.tree.log("createChannels called");
            ArrayList<NotificationChannel> channels = new ArrayList<>();
            NotificationChannels.doNothing();
            NotificationChannel playback = NotificationChannels.createPlaybackChannel(
                    context.getString(R.string.notification_channel_playback_name));
            playback.setDescription(context.getString(R.string.notification_channel_playback_description));
            NotificationChannels.disableLights(playback);
            NotificationChannels.disableSound(playback);
            NotificationChannels.disableVibration(playback);
            channels.add(playback);
            NotificationChannels.doNothing();
            NotificationChannel episodes = NotificationChannels.createEpisodesChannel(context.getString(R.string.word_episodes));
            episodes.setDescription(context.getString(R.string.notification_channel_episodes_description));
            channels.add(episodes);
            NotificationChannels.doNothing();
            NotificationChannel alarm = NotificationChannels.createAlarmChannel(context.getString(R.string.word_alarm));
            alarm.setDescription(context.getString(R.string.notification_channel_alarm_description));
            channels.add(alarm);
            if (preferences.isDebugMode()) {
                NotificationChannel debug = NotificationChannels.createDebugChannel();
                NotificationChannels.setDebugChannelDescription(debug);
                channels.add(debug);
            }
            // Registering a channel id that already exists does not reset the importance or other
            // settings the user changed.
            manager.createNotificationChannels(channels);
        }
        return manager;
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) notificationManager.getValue();
    }

    /**
     * Called once the user allowed notifications: the channels are set up with the manager, and a
     * playback notification built before is posted again.
     */
    public void onPermissionGranted() {
        NotificationCompat.Builder playbackBuilder = notifications.get(NotificationChannelType.PLAYBACK);
        // Called only to force the lazy creation, so the channels exist before the playback
        // notification is posted again.
        getNotificationManager();
        if (playbackBuilder != null) {
            postNotification(playbackBuilder, NotificationChannelType.PLAYBACK);
        }
    }

    public void postNotification(
            @NonNull NotificationCompat.Builder builder,
            @NonNull NotificationChannelType channelType) {
        try {
            // The id comes from the channel type, so posting again for the same type replaces the
            // earlier notification instead of adding a new one.
            getNotificationManager().notify(channelType.notificationId, builder.build());
        } catch (NullPointerException e) {
            Logger.tree.warn("Prevented Remote Notification Crash");
        }
    }

    public void updatePlaybackNotification(MediaIdentifier identifier, boolean playing) {
        NotificationChannelType channelType = NotificationChannelType.PLAYBACK;
        NotificationCompat.Builder cachedBuilder = notifications.get(channelType);

        if (cachedBuilder == null) {
            Logger.tree.warn("Notification has not been initially created, you cannot just update it");
            return;
        }

        // Stations count as endless streams and get previous and next actions; other media get
        // rewind and fast-forward actions.
        boolean isStreaming = identifier.getType() == MediaType.STATION;

        MediaNotificationHelper.updateNotificationActions(context, cachedBuilder, playing, isStreaming);

        postNotification(cachedBuilder, channelType);
        notifications.put(channelType, cachedBuilder);
    }

    /**
     * Updates the bitmap and re-posts an existing notification.
     * NOTE: The notification has to be created already.
     *
     * @param bitmap The new cover art for an already created notification
     * @param type   The notification channel type
     */
    public static void updateNotificationBitmap(
            PlaybackNotificationManager manager,
            @NonNull Bitmap bitmap,
            @NonNull NotificationChannelType type) {
        NotificationCompat.Builder cachedBuilder = PlaybackNotificationManager.notifications.get(type);

        if (cachedBuilder == null) {
            Logger.tree.warn("Notification has not been initially created, you cannot just update it");
            return;
        }

        cachedBuilder.setLargeIcon(bitmap);

        manager.postNotification(cachedBuilder, type);

        PlaybackNotificationManager.notifications.put(type, cachedBuilder);
    }

    public boolean setDoNotDisturb(boolean enabled) {
        final int currentFilter = getNotificationManager().getCurrentInterruptionFilter();
        boolean result = false;
        // Nothing to change if no filter is active, or alarms are already allowed when requested
        boolean alreadyAllowed = currentFilter == NotificationManager.INTERRUPTION_FILTER_UNKNOWN
                || currentFilter == NotificationManager.INTERRUPTION_FILTER_ALL
                || (enabled && currentFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS);

        if (!alreadyAllowed) {
            if (!AlarmPermissionConstants.isDoNotDisturbAccessGranted(context)) {
                // Returns false only when a change is needed but Do Not Disturb access is missing;
                // every other path returns true, including when nothing changed.
                return result;
            }
            if (enabled) {
                getNotificationManager().setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);
            } else {
                getNotificationManager().setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
            }
        }

        return true;
    }

}
