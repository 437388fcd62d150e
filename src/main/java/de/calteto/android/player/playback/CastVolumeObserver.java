package de.calteto.android.player.playback;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Objects;

import logging.Logger2;
import logging.Logging;

/**
 * Follows the system settings while casting and sets the cast device's volume to the device's
 * music volume, in the 0 to 1 range that cast uses.
 */
public final class CastVolumeObserver extends ContentObserver {

    public final CastPlayer player;

    public CastVolumeObserver(CastPlayer player) {
        super(new Handler(Looper.myLooper()));
        this.player = player;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        Context context = player.contextRef.get();
        // The context is held weakly, so a collected context makes this a no-op.
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Objects.requireNonNull(audioManager);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // For example 7 of 15 gives about 0.467.
        float newVolume = currentVolume / maxVolume;
        Logger2 logger = Logging.logger;
        logger.tag("n");
        logger.debug("Volume.onChange called with: volume = [%s]", currentVolume);
        try {
            // isSessionConnected2 refreshes castSession, so the volume goes to the current session.
            if (player.isSessionConnected2() && player.castSession != null) {
                player.castSession.setVolume(newVolume);
            }
        } catch (IOException | IllegalStateException e) {
            logger.tag("n");
            logger.warn(e, "Unable to change volume on cast");
        }
    }
}
