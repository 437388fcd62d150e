/*
 * Reads the lowest volume index the alarm stream allows, through the AndroidX compat helper.
 */
package compat;

import android.media.AudioManager;

import androidx.media.AudioManagerCompat;

/**
 * Volume bounds of the alarm stream.
 */
public final class VolumeCompat {
    private VolumeCompat() {
    }

    public static int getMinVolume(AudioManager audioManager) {
        return AudioManagerCompat.getStreamMinVolume(audioManager, AudioManager.STREAM_ALARM);
    }
}
