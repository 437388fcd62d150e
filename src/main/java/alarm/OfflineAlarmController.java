/*
 * Runs the fallback alarm that rings the device's own tone. Starting it calls the do-not-disturb
 * setting, marks a non-repeating alarm inactive and posts an alarm notification whose tap and
 * dismiss both send the stop action. It then takes audio focus, plays the alarm, ringer or
 * notification tone, tells registered activities to show the alarm dialog and schedules an
 * automatic stop after ten minutes. Stopping cancels that timer, releases focus, stops the tone
 * and cancels a notification. The ringtone field doubles as the running flag, so a second start
 * while ringing repeats only the do-not-disturb and inactive steps.
 */
package alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.di.Preconditions;
import app.notification.MediaNotificationHelper;
import app.notification.NotificationChannelType;
import app.notification.PlaybackNotificationManager;
import app.radio.ui.MainActivity;
import app.viewmodel.AlarmClockViewModel;

import com.google.android.gms.internal.ads.n00;

import de.calteto.android.appbase.alarm.AlarmReceiver;
import de.calteto.getpodcast.R;


import iol.session.CollectionUtils;

import java.util.Objects;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import logging.LogTree;
import logging.Logging;

import time.Durations;




public final class OfflineAlarmController {
    public static final int NO_FLAGS = 0;
    public final AlarmClockViewModel alarmRepository;
    public AudioFocusRequestCompat audioFocusRequest;
    public final Context context;
    public final PlaybackNotificationManager notificationHelper;
    public final AppSettings settings;
    public final PlayableRepository2 alarm;
    /**
     * Non-null while the ringtone alarm is ringing. stopOfflineAlarm clears it, which lets a later
     * start ring again.
     */
    public Ringtone ringtone;
    /**
     * Created on the calling thread's looper at each start. Posting and removing use the same
     * stopRunnable instance, so a stop can cancel the pending auto-stop.
     */
    private Handler stopHandler;
    private final Runnable stopRunnable = this::stopOfflineAlarm;
    /**
     * Holds the activities told when the ringtone alarm starts. Both notification loops cast each
     * element to MainActivity, so any other object added here throws ClassCastException.
     */
    public final HashSet listeners = new HashSet();

    public OfflineAlarmController(Context context, AlarmClockViewModel alarmClockViewModel, PlayableRepository2 playableRepository2, AppSettings appPreferences, PlaybackNotificationManager notificationHelper) {
        this.context = context;
        this.settings = appPreferences;
        this.alarmRepository = alarmClockViewModel;
        this.notificationHelper = notificationHelper;
        this.alarm = playableRepository2;
    }

    public final void startOfflineAlarm() {
        LogTree logger2 = Logging.logger;
        logger2.tag("f");
        logger2.debug("startOfflineAlarm called", new Object[0]);
        PlaybackNotificationManager playbackNotificationManager = this.notificationHelper;
        // A false result is only logged, and the alarm still proceeds.
        if (!playbackNotificationManager.setDoNotDisturb(true)) {
            n00.d("DnD block, unable to wake user");
        }
        logger2.tag("f");
        logger2.debug("disableHandledAlarm called", new Object[0]);
        // This runs on every call, even while the tone is already ringing, because it comes before
        // the ringtone check.
        this.alarmRepository.domain.saveInactiveIfNotRepeating();

        // Keeps a second start while ringing from playing another tone, posting another
        // notification or scheduling another stop timer.
        if (this.ringtone == null) {
            Context context = this.context;
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(131072);
            intent.setAction("de.calteto.android.ACTION_STOP_ALARM");
            // Request codes 1 and 2 keep the activity and broadcast pending intents apart, even
            // though both carry the same stop action.
            PendingIntent activity = PendingIntent.getActivity(context, 1, intent, 201326592);
            Intent intent2 = new Intent(context, AlarmReceiver.class);
            intent2.setAction("de.calteto.android.ACTION_STOP_ALARM");
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 2, intent2, 201326592);
            Preconditions.checkNotNull(activity, "contentIntent");
            Preconditions.checkNotNull(broadcast, "deleteIntent");
            playbackNotificationManager.getNotificationManager();
            int i = MediaNotificationHelper.ZERO_FLAG;
            logger2.tag("c");
            logger2.debug("createAlarmNotification called", new Object[0]);
            Context context2 = playbackNotificationManager.context;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context2, "alarm");
            builder.setCategory("alarm");
            builder.setPriority(2);
            builder.setSmallIcon(R.drawable.ic_radionet_white);
            builder.setContentTitle(context2.getString(R.string.word_alarm));
            // The alarm rings now, so the time shown is the current time of day.
            Calendar now = Calendar.getInstance();
            builder.setContentText(context2.getString(R.string.alarmclock_shorttext, Durations.format(context2.getResources().getConfiguration().getLocales().get(0), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)));
            String string = context2.getString(R.string.alarmclock_acknowledge);
            // The acknowledge button and the delete intent both send the stop broadcast, so
            // pressing the button or swiping the notification away both reach the receiver.
            builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, string, broadcast);
            NotificationCompat.BigTextStyle playerChannel = new NotificationCompat.BigTextStyle();
            // The expanded text shows the stream error message, since this notification only
            // appears for the ringtone fallback.
            playerChannel.bigText(context2.getString(R.string.alarmclock_stream_error));
            builder.setStyle(playerChannel);
            builder.setContentIntent(activity);
            builder.setDeleteIntent(broadcast);
            builder.setAutoCancel(true);
            // The builder is stored under the ALARM type in a static map shared by every instance,
            // then posted.
            PlaybackNotificationManager.notifications.put(NotificationChannelType.ALARM, builder);
            playbackNotificationManager.postNotification(builder, NotificationChannelType.ALARM);
            AudioFocusListener audioFocusListener = new AudioFocusListener(this);
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            AudioAttributesCompat audioAttributesCompat = new AudioAttributesCompat.Builder().setUsage(4).build();
            // The focus listener runs on the main looper, so any focus loss calls stopOfflineAlarm
            // on the main thread.
            this.audioFocusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusListener, handler)
                    .setAudioAttributes(audioAttributesCompat)
                    .setWillPauseWhenDucked(false)
                    .build();
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            AudioFocusRequestCompat audioFocusRequestCompat = this.audioFocusRequest;
            // The result is not checked, so the tone plays even if focus is refused.
            AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequestCompat);
            // As the log messages state, this falls back from the alarm tone to the phone ringer
            // and then to the notification tone.
            Uri defaultUri = RingtoneManager.getDefaultUri(4);
            if (defaultUri == null) {
                logger2.tag("f");
                logger2.verbose("No Alarm Ringtone found, using phone ringer", new Object[0]);
                defaultUri = RingtoneManager.getDefaultUri(1);
                if (defaultUri == null) {
                    logger2.tag("f");
                    logger2.verbose("No Phone Ringtone found, using notification ringer", new Object[0]);
                    defaultUri = RingtoneManager.getDefaultUri(2);
                }
            }
            this.ringtone = RingtoneManager.getRingtone(context, defaultUri);
            if (this.ringtone == null) {
                logger2.tag("f");
                logger2.error("Unable to start alarm ringtone, user must have very weird sound system settings", new Object[0]);
            } else {
                // The alarm attributes are set before play so the tone sounds as an alarm.
                this.ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(4).setContentType(4).build());
                this.ringtone.play();
            }
            logger2.tag("f");
            logger2.verbose("doStartOfflineAlarm playing ringtone: [%s]", CollectionUtils.describe(this.ringtone));
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                MainActivity mainActivity = (MainActivity) it.next();
                mainActivity.getClass();
                LogTree activityLogger = Logging.logger;
                activityLogger.tag("MainActivity");
                activityLogger.debug("onOfflineAlarmStarted called", new Object[0]);
                // Each registered activity is asked to show its alarm dialog once the tone has
                // started.
                mainActivity.showAlarmDialog(true);
            }
            // The stop timer uses the caller's looper, not the main one. Starting from a thread
            // without a looper throws here, after the tone is already playing.
            Looper looper = Looper.myLooper();
            Objects.requireNonNull(looper);
            this.stopHandler = new Handler(looper);
            // Ten minutes, or 600000 ms, later stopOfflineAlarm runs by itself unless an earlier
            // stop has removed it.
            this.stopHandler.postDelayed(this.stopRunnable, TimeUnit.MINUTES.toMillis(10L));
        }
    }

    public final void stopOfflineAlarm() {
        LogTree logger = Logging.logger;
        logger.tag("f");
        logger.debug("stopOfflineAlarm called, mRingtone = [%s]", CollectionUtils.describe(this.ringtone));
        // Removing the callback keeps the timer from calling stop again after a manual stop. It
        // does no harm if the timer has already fired.
        if (this.stopHandler != null) {
            this.stopHandler.removeCallbacks(this.stopRunnable);
        }
        if (this.audioFocusRequest != null) {
            AudioManager audioManager = (AudioManager) this.context.getSystemService("audio");
            AudioFocusRequestCompat req = this.audioFocusRequest;
            // Throws IllegalArgumentException for a missing audio manager.
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, req);
        }
        Ringtone ringtone = this.ringtone;
        if (ringtone != null) {
            ringtone.stop();
            // Clearing the field lets the next startOfflineAlarm ring again.
            this.ringtone = null;
        }
        PlaybackNotificationManager playbackNotificationManager = this.notificationHelper;
        playbackNotificationManager.getClass();
        // The notification is cancelled even when no tone was ringing.
        playbackNotificationManager.getNotificationManager().cancel(415);
    }
}
