/*
 * Listens for Google Play Billing connection callbacks and publishes the connection status through
 * BillingState.connected. A successful setup posts true, starts work on CollectionUtils' default
 * scope and may retry a stored PendingPurchase. A failed setup or a disconnect posts false.
 * BillingState.billingClient must be assigned before setup finishes, because it is dereferenced
 * here for the subscriptions check.
 */
package billing;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.di.Preconditions;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.ads.n00;

import device.DeviceUtils;

import java.lang.ref.WeakReference;

import logging.Logger2;
import logging.Logging;

import purchase.PendingPurchase;

import iol.session.CollectionUtils;


public final class BillingController implements BillingClientStateListener {

    /**
     * The purchase to retry on the next successful setup. It is cleared only after its retry is
     * launched, so it survives any setup where the activity is gone or not started.
     */
    public PendingPurchase pendingPurchaseToken;

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        DeviceUtils.logBillingResult("onBillingSetupFinished", billingResult);

        // Checks subscription support; the client reports the outcome to its own billing logger.
        BillingResult subscriptionsResult = BillingState.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        // This check runs before billingResult is looked at, even when setup failed. An
        // unsupported result does not stop the rest of the method.
        if (!Preconditions.isOk(subscriptionsResult)) {
            n00.d("Client does not support subscriptions");
        }

        if (Preconditions.isOk(billingResult)) {
            Logger2 logger = Logging.logger;
            logger.tag("BillingController");
            logger.info("onBillingClientReady called");
            BillingState.connected.postValue(true);

            // This runs on every successful setup, before the pending-purchase check, so it
            // happens whether or not a retry follows.
            CollectionUtils.launch(CollectionUtils.defaultScope(), null, 0, new PlayerEventListener(null), 3);
            PendingPurchase pending = this.pendingPurchaseToken;
            if (pending != null) {
                logger.tag("BillingController");
                logger.debug("retryPreviousPurchase with token = [%s]", pending);

                // activityRef is held weakly, so get() returns null once the activity has been
                // collected, and the token is then kept for a later attempt.
                AppCompatActivity activity = (AppCompatActivity) ((WeakReference) pending.activityRef).get();
                // Only STARTED and RESUMED pass the compareTo test. An activity that is CREATED,
                // INITIALIZED or DESTROYED leaves the purchase pending.
                if (activity != null && activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    logger.tag("BillingController");
                    logger.debug("retryPreviousPurchase success");

                    // The activity's lifecycle coroutine scope.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);

                    CollectionUtils.launch(scope, null, 0, new FragmentTags(activity, pending, null), 3);
                    this.pendingPurchaseToken = null;
                    return;
                }
            }
        } else {
            DeviceUtils.logBillingResult("onBillingClientUnavailable", billingResult);
            BillingState.connected.postValue(false);
        }

    }

    @Override
    public final void onBillingServiceDisconnected() {
        Logger2 logger = Logging.logger;
        logger.tag("BillingController");
        logger.warn("onBillingServiceDisconnected");
        // A disconnect brings no BillingResult, so one is built with code -1 and the callback name
        // as its debug message.
        BillingResult error = BillingResult.newBuilder()
                .setResponseCode(-1)
                .setDebugMessage("onBillingServiceDisconnected")
                .build();
        DeviceUtils.logBillingResult("onBillingClientUnavailable", error);

        BillingState.connected.postValue(false);
    }
}
