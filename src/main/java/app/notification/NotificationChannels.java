/*
 * Static one-line wrappers around framework calls added in API level 26, covering the job storage
 * constraint, notification channels, audio focus requests, the configuration color mode and
 * receiver registration. @TargetApi only silences lint, so callers must check the SDK level before
 * calling any of them.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;


/**
 * Static wrappers around API-level-specific framework calls
 */
public abstract class NotificationChannels {
    @TargetApi(26)
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    @TargetApi(26)
    public static void doNothing() {

    }

    @TargetApi(26)
    public static NotificationChannel createDebugChannel() {
        // Uses high importance, so debug notifications can appear as heads-up notifications.
        return new NotificationChannel(
                "debug",
                "Debug channel",
                NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(26)
    public static void setDebugChannelDescription(NotificationChannel channel) {
        channel.setDescription("Channel for debugging notifications");
    }

    @TargetApi(26)
    public static NotificationChannel createAlarmChannel(String name) {
        // The id "alarm" matches the channel string given to NotificationChannelType.ALARM. High
        // importance lets alarm notifications make noise and appear as heads-up notifications.
        return new NotificationChannel(
                "alarm",
                name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(26)
    public static NotificationChannel createEpisodesChannel(String name) {
        // Uses default importance, unlike the alarm and debug channels.
        return new NotificationChannel(
                "episodes",
                name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    @TargetApi(26)
    public static NotificationChannel createPlaybackChannel(String name) {
        // The id "playback" matches NotificationChannelType.PLAYBACK; PlaybackNotificationManager
        // also silences this channel's lights, sound and vibration.
        return new NotificationChannel(
                "playback",
                name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    @TargetApi(26)
    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    @TargetApi(26)
    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    @TargetApi(26)
    public static void disableSound(NotificationChannel channel) {
        // Passing null for both the sound and its audio attributes leaves the channel without a
        // sound.
        channel.setSound(null, null);
    }

    @TargetApi(26)
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    @TargetApi(26)
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilderFrom(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    @TargetApi(26)
    public static void abandonAudioFocus(AudioManager mAudioManager, AudioFocusRequest mFocusRequest) {
        mAudioManager.abandonAudioFocusRequest(mFocusRequest);
    }

    @TargetApi(26)
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    @TargetApi(26)
    public static void registerReceiverExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The exported flag lets broadcasts from other apps reach the receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    @TargetApi(26)
    public static void registerReceiverWithFlags(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

}
