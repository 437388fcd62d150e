package app.push;

import android.content.Context;
import android.os.Bundle;

/**
 * A simple base class for notification tasks
 *
 *
 */
public abstract class BaseNotificationHandler extends AutoplayAwareHandler {

    /**
     * Displaying the notification needs no work here; subclasses may override.
     */
    @Override
    public void handleDisplayed(Context context, Bundle extras) {
        // Do nothing
    }

}
