/*
 * Gives PushHandler implementations no-op callbacks and a shared static openPage that starts an
 * activity from an intent and logs instead of throwing when the intent is null or no activity
 * matches.
 */
package app.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger2;
import logging.Logging;

/**
 * Base class with no-op callbacks and a helper that opens a page from an intent.
 *
 */
public abstract class PushActionHandler implements PushHandler {

    @Override
    public void handleDisplayed(Context context, Bundle extras) {
        // do nothing
    }

    @Override
    public void handleReceived2() {
        Logger2 logger = Logging.logger;
        logger.setTag("v");
        // handleReceived2 takes no payload, so the log always shows a null bundle.
        logger.verbose("ignored handleReceived() with: bundle = [%s]", (Object) null);
    }

    @Override
    public void handleClicked(Context context, Bundle extras) {
        // do nothing
    }

    /**
     * Only ActivityNotFoundException is caught; other exceptions from startActivity reach the
     * caller.
     */
    public static void openPage(Context context, Intent intent) {
        if (intent == null) {
            Logger2 logger = Logging.logger;
            logger.setTag("v");
            logger.warn("Invalid Intent, cannot go to page");
        } else {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2 logger = Logging.logger;
                logger.setTag("v");
                logger.error(e, "Invalid Activity, cannot go to page");
            }
        }
    }
}
