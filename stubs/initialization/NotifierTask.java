/* Stand-in for a Prebid Mobile SDK task (the SDK is not served by the registry), under the name the app's code uses;
   written from its caller (DispatchRunnable's initialization branch): on the main thread, tells the notifier the
   outcome: code 0 with the server status message (empty = no warning), code 1 = failed with the message. */
package initialization;

import org.prebid.mobile.InitializationStatus;
import org.prebid.mobile.rendering.sdk.InitializationNotifier;

public class NotifierTask implements Runnable {

    private final InitializationNotifier notifier;
    private final String message;
    private final int code;

    public NotifierTask(InitializationNotifier notifier, String message, int code) {
        this.notifier = notifier;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        if (code != 0) {
            notifier.initializationFailed(message);
        } else if (message == null || message.isEmpty()) {
            notifier.initializationCompleted(InitializationStatus.SUCCEEDED);
        } else {
            notifier.initializationCompleted(InitializationStatus.SERVER_STATUS_WARNING);
        }
    }
}
