/*
 * Coroutine body that relaunches a pending purchase flow for activity on the shared billing client
 * and logs the response code the launch returned. It reads the client from BillingState only when
 * it runs, does nothing unless that client exists and reports ready, and returns Unit either way.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logging.Logger2;
import logging.Logging;

import purchase.PendingPurchase;

/**
 * The coroutine BillingController launches in the activity's scope to retry a pending purchase: it
 * launches the purchase flow again on the connected billing client.
 */
public final class FragmentTags implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Activity activity;
    public final PendingPurchase pending;

    public FragmentTags(Activity activity, PendingPurchase pending, Continuation<?> completion) {
        this.activity = activity;
        this.pending = pending;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        BillingClient client = BillingState.billingClient;
        // When the client is null or not ready, the purchase is not launched and no log line is
        // written.
        if (client != null && client.isReady()) {
            int responseCode = client.launchBillingFlow(activity, pending.flowParams).getResponseCode();
            Logger2 logger = Logging.logger;
            logger.tag("BillingController");
            logger.debug("retryPreviousPurchase launched with response [%d]", responseCode);
        }
        return Unit.INSTANCE;
    }
}
