/*
 * Lists the custom playback actions the session can advertise. Each constant pairs a label string
 * resource with an icon drawable, and the speed and skip-silence actions also carry the extra keys
 * they expect. A static name map is filled from values() when the class loads. createCustomAction
 * builds a PlaybackStateCompat.CustomAction whose action id is the constant's name(), which
 * matches the keys of BY_NAME.
 */
package app.playback.session;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.getpodcast.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public enum CustomActionType {
    SKIP_FORWARD(R.string.action_skip_forward, R.drawable.ic_skip_forward_15_white),
    SKIP_BACKWARD(R.string.action_skip_backward, R.drawable.ic_skip_back_15_white),
    DOWNLOAD(R.string.action_download, R.drawable.ic_download_white),
    REMOVE_DOWNLOAD(R.string.action_remove_download, R.drawable.ic_remove_white),
    FAVORITE(R.string.action_favorite, R.drawable.ic_heart_white),
    UNFAVORITE(R.string.action_remove_favorite, R.drawable.ic_heart_filled_green),
    SET_PLAYBACK_SPEED(R.string.set_speed, R.drawable.ic_empty, "speedMultiplier"),
    SET_SKIP_SILENCE(R.string.skip_silence, R.drawable.ic_empty, "skipSilence");

    /**
     * Keyed by name(), for example "DOWNLOAD" to DOWNLOAD. Unlike valueOf, an unknown name gives
     * null from get instead of an exception.
     */
    public static final HashMap BY_NAME = new HashMap();
    /**
     * Extra keys the action carries, taken from the varargs; the set is empty for every constant
     * declared without them.
     */
    public final HashSet extras;
    public final int iconRes;
    public final int nameRes;

    static {
        for (CustomActionType customActionType : values()) {
            BY_NAME.put(customActionType.name(), customActionType);
        }
    }

    CustomActionType(int nameRes, int iconRes, String... extraKeys) {
        HashSet hashSet = new HashSet();
        this.extras = hashSet;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        hashSet.addAll(Arrays.asList(extraKeys));
    }

    public PlaybackStateCompat.CustomAction createCustomAction(Resources resources) {
        PlaybackStateCompat.CustomAction.Builder builder = new PlaybackStateCompat.CustomAction.Builder(name(), resources.getString(this.nameRes), this.iconRes);
        // Only the favorite pair gets an extras bundle, with the media-attribute argument set to
        // 2; the other actions are built without extras.
        if (this == FAVORITE || this == UNFAVORITE) {
            Bundle bundle = new Bundle();
            bundle.putInt("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE", 2);
            builder.setExtras(bundle);
        }
        return builder.build();
    }
}
