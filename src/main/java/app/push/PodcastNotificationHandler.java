/*
 * Reads the "podcastName" extra on click. A missing or empty id only logs a warning. Otherwise the
 * intent returned by b_2.A for the "%s/p/%s" format, with the payload's autoplay flag, is passed
 * to openPage.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.b_2;

import logging.Logger2;
import logging.Logging;

/**
 * Command handler that parses the notification action and opens a specific podcast page
 *
 *
 */
public final class PodcastNotificationHandler extends BaseNotificationHandler {

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        // A missing key yields null, which the isEmpty check below rejects just like "".
        final String podcastId = extras.containsKey("podcastName") ? extras.getString("podcastName") : null;

        if (TextUtils.isEmpty(podcastId)) {
            Logger2 logger = Logging.logger;
            logger.setTag("e");
            logger.warn("Invalid Podcast ID [%s] in push payload", podcastId);
        } else {
            // Either AUTOPLAY_ON=YES or AUTOPLAY=AUTOPLAY_ON, ignoring case, sets this flag.
            boolean autoplay = isAutoplayRequested(extras);
            Intent intent = b_2.A(context, "%s/p/%s", podcastId, autoplay, false);
            openPage(context, intent);
        }
    }
}
