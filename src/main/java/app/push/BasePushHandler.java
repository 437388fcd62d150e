package app.push;

import android.content.Context;
import android.os.Bundle;

/**
 * A simple base class for handlers that ignore the displayed callback
 *
 */
public abstract class BasePushHandler extends AutoplayAwareHandler {

    /**
     * This is final, so subclasses cannot add work when the notification is displayed.
     */
    @Override
    public final void handleDisplayed(Context context, Bundle extras) {
        // Do nothing
    }
}
