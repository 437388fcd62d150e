/*
 * Sets the stored review request flag to true when a message arrives. The display and click
 * callbacks are the inherited no-ops.
 */
package app.push;

import app.data.AppSettings;

import logging.Logger2;
import logging.Logging;

/**
 * Command handler that forwards their decision to a {@link AppSettings} object.
 *
 *
 */
public final class ReviewRequestHandler extends PushActionHandler {

    public final AppSettings settings;

    public ReviewRequestHandler(final AppSettings newSettings) {
        this.settings = newSettings;
    }

    @Override
    public void handleReceived2() {
        Logger2 logger = Logging.logger;
        logger.setTag("u");
        logger.debug("handleReceived: with bundle = [%s]", (Object) null);
        // Sets the flag to true on each received message; nothing here ever clears it.
        this.settings.setUserReviewRequestFlag(true);
    }
}
