package deferred;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * A call posted to run later on the main thread (kind 5: show Google Play services' own dialog
 * that lets the user resolve the given availability status, e.g. update the services).
 */
public final class DeferredCall implements Runnable {

    public final Object target;
    public final Object argument;
    public final int status;
    public final int kind;

    public DeferredCall(Object target, Object argument, int status, int kind) {
        this.target = target;
        this.argument = argument;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            Activity activity = (Activity) argument;
            if (!activity.isFinishing()) {
                ((GoogleApiAvailability) target).showErrorDialogFragment(activity, status, kind);
            }
        }
    }
}
