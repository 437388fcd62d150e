/*
 * Starts an alarm once a playable has finished loading. A successful Resource's playable is
 * checked for country blocking in debug mode, for valid streams and for prime-only access. A valid
 * playable is queued on the media controller as an alarm item and played. An invalid playable, or
 * a NOT_FOUND result, falls back to the controller's ringtone alarm. Before playback starts, the
 * music stream volume is scaled to match the alarm stream.
 */
package alarm;

import android.content.Context;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;

import app.data.FetchStatus;
import app.data.Resource;
import app.di.Preconditions;

import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

import java.util.Objects;

import logging.Logging;

import kotlin.jvm.functions.Function1;

import app.tracking.events.PrimeHelper;

import device.DeviceUtils;

import validation.ValidationResult;

public final class AlarmStartAction implements functions.ValueFunction {
    public final MediaControllerCompat mediaController;
    public final OfflineAlarmController controller;

    public AlarmStartAction(OfflineAlarmController controller, MediaControllerCompat mediaController) {
        this.controller = controller;
        this.mediaController = mediaController;
    }

    @Override // kk.k_2
    public final Object invoke(Object obj) {
        Resource playable = (Resource) obj;
        OfflineAlarmController offlineAlarmController = this.controller;
        offlineAlarmController.getClass();
        // Only a successful resource is validated. Any other status goes straight to the NOT_FOUND
        // check below, so loading and other error states do nothing here.
        if (Preconditions.isSuccessful(playable)) {
            Playable playable2 = (Playable) playable.data;
            Objects.requireNonNull(playable2);
            boolean debugMode = offlineAlarmController.settings.isDebugMode();
            Logging.logger.verbose("validate called with: toValidate = [%s]", playable2);
            ValidationResult alarmDataValidator;
            // The checks run in order and the first match wins. A blocked playable is rejected
            // only when debug mode is on, and one with invalid streams is reported as such even if
            // it is also prime-only.
            if (debugMode && playable2.isBlocked()) {
                alarmDataValidator = ValidationResult.BLOCKED_BY_COUNTRY;
            } else if (!playable2.getHasValidStreams()) {
                alarmDataValidator = ValidationResult.INVALID_STREAMS;
            } else if (playable2.isPrimeOnly() && !DeviceUtils.isPrimeUser()) {
                alarmDataValidator = ValidationResult.SUBSCRIPTION_NOT_SUFFICIENT;
            } else {
                alarmDataValidator = ValidationResult.VALID;
            }
            Context context = offlineAlarmController.context;
            if (alarmDataValidator == ValidationResult.VALID) {
                MediaControllerCompat mediaController = this.mediaController;
                // The session is prepared with the alarm word as media id before the item is
                // queued and before it is skipped to below.
                mediaController.getTransportControls().prepareFromMediaId(context.getString(R.string.word_alarm), null);
                MediaDescriptionCompat description = MediaBuilderCore.toStationDescription(playable2, false).getDescription();
                BaseBundle extras = description.getExtras();
                Objects.requireNonNull(extras);
                // The flag marks the queued description as an alarm item. The requireNonNull above
                // makes a description without extras throw rather than queue an unmarked item.
                extras.putBoolean("BUNDLE_KEY_IS_ALARM", true);
                mediaController.addQueueItem(description);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // Set the music stream to the alarm stream's relative volume
                    int streamVolume = audioManager.getStreamVolume(4);
                    int streamMaxVolume = audioManager.getStreamMaxVolume(4);
                    // Stream 4 is the alarm stream and 3 the music stream. With alarm volume 5 of
                    // 7 and a music maximum of 15, the result is 15*5/7 = 75/7 = 10 by integer
                    // division. Multiplying before dividing keeps the fraction; dividing first
                    // would give 0 for any alarm volume below its maximum.
                    audioManager.setStreamVolume(3, (audioManager.getStreamMaxVolume(3) * streamVolume) / streamMaxVolume, 0);
                }
                // Playback jumps to the queue item whose id is the hash code of the playable's
                // media identifier.
                mediaController.getTransportControls().skipToQueueItem(playable2.getMediaIdentifier().hashCode());
            } else {
                if (alarmDataValidator == ValidationResult.SUBSCRIPTION_NOT_SUFFICIENT) {
                    // A subscription shortfall also shows the prime hint before the ringtone
                    // fallback; the other failures go straight to the fallback.
                    PrimeHelper.showPrimeHint(context, false);
                }
                offlineAlarmController.startOfflineAlarm();
            }
        }
        // This check is separate from the success branch, so a NOT_FOUND fetch also starts the
        // ringtone alarm.
        if (playable.status == FetchStatus.NOT_FOUND) {
            offlineAlarmController.startOfflineAlarm();
        }
        return null;
    }
}
