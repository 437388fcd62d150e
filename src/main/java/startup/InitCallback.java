/*
 * Receives the result of the header bidding SDK's initialization and writes it to the log at info
 * level; the stored kind does not change what is logged.
 */
package startup;

import org.prebid.mobile.InitializationStatus;
import org.prebid.mobile.SdkInitializationListener;

import logging.Logging;

/** Logs how the header bidding SDK's start ended (kind 11). */
public final class InitCallback implements SdkInitializationListener {

    public final int kind;

    public InitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The tag is set right before the message so that line is filed under it.
        Logging.log.tag("PrebidController");
        Logging.log.info("Prebid SDK initialization finished with status = [%s]", status);
    }
}
