/*
 * Reads the "stationName" extra on click. A missing or empty id only logs a warning. Otherwise it
 * opens the intent returned by b_2.A for the "%s/s/%s" format, with autoplay fixed to true.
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
 * Command handler that opens a specific station page
 *
 */
public final class StationPushHandler extends BasePushHandler {

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        final String stationId = extras.containsKey("stationName") ? extras.getString("stationName") : null;

        if (TextUtils.isEmpty(stationId)) {
            Logger2 logger = Logging.logger;
            logger.setTag("r");
            logger.warn("Invalid Station ID [%s] in push payload", stationId);
        } else {
            // Passes true no matter what the payload says, unlike StationNotificationHandler,
            // which passes false.
            Intent intent = b_2.A(context, "%s/s/%s", stationId, true, false);
            openPage(context, intent);
        }
    }
}
