/*
 * Stops the controller's ringtone alarm whenever the alarm loses audio focus, whether permanently,
 * transiently or with ducking allowed. Focus gains and any other change are ignored.
 */
package alarm;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final OfflineAlarmController controller;

    public AudioFocusListener(OfflineAlarmController controller) {
        this.controller = controller;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        switch (i) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            // Ducking is not tolerated either: every kind of loss ends the alarm instead of
            // lowering it.
            case AudioManager.AUDIOFOCUS_LOSS:
                OfflineAlarmController offlineAlarmController = this.controller;
                offlineAlarmController.getClass();
                offlineAlarmController.stopOfflineAlarm();
                return;
            default:
        }
    }
}
