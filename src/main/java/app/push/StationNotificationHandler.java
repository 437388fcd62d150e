/*
 * Reads the "stationName" extra on click. A missing or empty id only logs a warning. Otherwise it
 * opens the intent returned by b_2.A for the "%s/s/%s" format through openPage.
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
 * Command handler that parses the notification action and opens a specific station page
 *
 */
public final class StationNotificationHandler extends BasePushHandler {

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        // A missing key yields null, which isEmpty rejects just like "".
        final String stationId = extras.containsKey("stationName") ? extras.getString("stationName") : null;

        if (TextUtils.isEmpty(stationId)) {
            Logger2 logger = Logging.logger;
            logger.setTag("i");
            logger.warn("Invalid Station ID [%s] in push payload", stationId);
        } else {
            // Autoplay is fixed to false here, so any autoplay keys in the payload are ignored.
            Intent intent = b_2.A(context, "%s/s/%s", stationId, false, false);
            openPage(context, intent);
        }
    }
}
