package app.push;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Base class to handle autoplay notification payloads
 *
 */
public abstract class AutoplayAwareHandler extends PushActionHandler {

    /**
     * Checks the extras provided with the intent for an autoplay request from a notification click
     *
     * @param extras a {@link Bundle} object that may contain an entry for an autoplay request via push notification
     * @return {@code true} if there is an entry in the {@code extras} that indicates an autoplay
     * request, {@code false} otherwise
     */
    public static boolean isAutoplayRequested(@NonNull final Bundle extras) {
        // Two payload forms count as autoplay: AUTOPLAY_ON=YES, or AUTOPLAY=AUTOPLAY_ON. Both
        // compare case-insensitively, and a missing or null value gives false.
        return extras.containsKey("AUTOPLAY_ON") && "YES".equalsIgnoreCase(extras.getString("AUTOPLAY_ON")) ||
                extras.containsKey("AUTOPLAY") && "AUTOPLAY_ON".equalsIgnoreCase(extras.getString("AUTOPLAY"));
    }
}
