/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.rendering.sdk;

import org.prebid.mobile.InitializationStatus;
import org.prebid.mobile.SdkInitializationListener;

/** Tells the app's listener how SDK initialization ended. */
public class InitializationNotifier {

    private final SdkInitializationListener listener;

    public InitializationNotifier(SdkInitializationListener listener) {
        this.listener = listener;
    }

    public void initializationCompleted(InitializationStatus status) {
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }

    public void initializationFailed(String message) {
        initializationCompleted(InitializationStatus.FAILED);
    }
}
