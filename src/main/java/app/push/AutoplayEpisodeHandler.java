/*
 * Forces autoplay on every clicked episode notification, then lets the inherited episode click
 * handling open the page.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public final class AutoplayEpisodeHandler extends EpisodeNotificationHandler {

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        // isAutoplayRequested matches this key when its value equals YES, ignoring case.
        extras.putString("AUTOPLAY_ON", "YES");
        super.handleClicked(context, extras);
    }
}
