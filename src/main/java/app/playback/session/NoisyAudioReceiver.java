package app.playback.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import de.calteto.android.player.playback.QueueSessionCallback;

/**
 * A broadcast receiver of the app:
 * kind 16 is the playback service's "audio becoming noisy" receiver, which pauses playback when
 * the headphones are unplugged.
 */
public final class NoisyAudioReceiver extends BroadcastReceiver {

    public final Object owner;
    public final int kind;

    public NoisyAudioReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 16 && AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            QueueSessionCallback callback = ((PlaybackMediaService) owner).mediaSessionCallback;
            if (callback != null) {
                callback.onPause();
            }
        }
    }
}
