package app.push;

import android.content.Context;
import android.os.Bundle;

/**
 * Simple interface to abstract push "command" handlers from the push processing
 * components that initiate command execution.
 *
 */
public interface PushHandler {

    /**
     * Handle the push payload.
     * <p>
     * Will be called if the message was received.
     */
    void handleReceived2();

    /**
     * Handle the push payload.
     * <p>
     * Will be called if the message was displayed.
     *
     * @param context any Context that can be obtained from the top level instance, must not be {@code null}
     * @param extras  any metadata that was provided with the message, must not be {@code null}
     */
    void handleDisplayed(Context context, Bundle extras);

    /**
     * Handle the push payload.
     * <p>
     * Will be called if the notification was tapped by the user.
     *
     * @param context any Context that can be obtained from the top level instance, must not be {@code null}
     * @param extras  any metadata that was provided with the message, must not be {@code null}
     */
    void handleClicked(Context context, Bundle extras);
}
