/*
 * Receives two callbacks from the Adjust SDK and writes each as a debug line under the tag
 * "Adjust": the ad id of a tracked session, and the network and campaign of a changed attribution.
 */
package attribution;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import logging.Logging;

/**
 * Logs what the attribution SDK reports: kind 14 a tracked session, kind 15 a changed attribution.
 */
public final class AdjustListener implements OnSessionTrackingSucceededListener, OnAttributionChangedListener {

    public final int kind;

    public AdjustListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess) {
        // The tag is set on the shared logger before every message, since the same logger is
        // tagged differently by other callers such as the billing retry.
        Logging.logger.tag("Adjust");
        Logging.logger.debug("session tracking succeeded: adid = [%s]", sessionSuccess.adid);
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Logging.logger.tag("Adjust");
        Logging.logger.debug("attribution changed: network = [%s], campaign = [%s]", attribution.network, attribution.campaign);
    }
}
