package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.playback.session.PlaybackMediaService;
import de.calteto.android.player.playback.QueueSessionCallback;

/**
 * A broadcast receiver of the app (an R8-merged class the files name g0_2; no library class):
 * kind 16 is the playback service's "audio becoming noisy" receiver, which pauses playback when
 * the headphones are unplugged.
 */
public final class g0_2 extends BroadcastReceiver {

    public final Object owner;
    public final int kind;

    public g0_2(Object owner, int kind) {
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
