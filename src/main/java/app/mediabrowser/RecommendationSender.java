/*
 * Answers any recommendation request at once with an empty list after logging the id, without
 * querying a repository.
 */
package app.mediabrowser;

import androidx.media.MediaBrowserServiceCompat;

import java.util.Collections;

import logging.Logger;
import logging.Logging;

public final class RecommendationSender extends ItemSender {
    @Override
    public final void send(MediaBrowserServiceCompat.Result callback, String recommendationId) {
        Logger logger = Logging.logger;
        logger.tag("j");
        logger.debug("send with: recommendationId = [%s]", recommendationId);
        callback.sendResult(Collections.emptyList());
    }
}
