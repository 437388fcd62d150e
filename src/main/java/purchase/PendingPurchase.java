package purchase;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingFlowParams;

import java.lang.ref.WeakReference;

/**
 * A purchase that could not be started because the billing client was not connected: the activity
 * it was started from (held weakly) and the purchase flow to launch once the client is ready.
 */
public final class PendingPurchase {

    @NonNull
    public final WeakReference<Activity> activityRef;
    @NonNull
    public final BillingFlowParams flowParams;

    public PendingPurchase(@NonNull Activity activity, @NonNull BillingFlowParams flowParams) {
        this.activityRef = new WeakReference<>(activity);
        this.flowParams = flowParams;
    }

    @NonNull
    @Override
    public String toString() {
        return "PendingPurchase(activity=" + activityRef.get() + ")";
    }
}
