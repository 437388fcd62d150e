package billing;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.l0_2;

import app.di.Preconditions;

import com.android.billingclient.api.f0_2;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.s1_2;
import com.google.android.gms.internal.play_billing.v1_2;
import com.google.android.gms.internal.play_billing.x_2;
import com.google.android.gms.internal.play_billing.y1_2;

import coroutine.CoroutineContext;

import coroutines.Dispatchers;
import coroutines.Job;
import coroutines.SupervisorJobImpl;
import coroutines.android.HandlerContext;
import coroutines.dispatch.MainDispatcherLoader;
import coroutines.scheduling.DefaultScheduler;

import device.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger2;
import logging.Logging;

import purchase.PendingPurchase;

import iol.session.CollectionUtils;

import viewbinding.ViewBindings;

/**
 * Billing client listener. It reports setup results, publishes the connection state to
 * BillingState.connected and retries one pending purchase once the client is ready.
 */
public final class BillingController implements com.android.billingclient.api.f_2 {

    public PendingPurchase pendingPurchaseToken;

    @Override
    public final void onBillingSetupFinished(com.android.billingclient.api.l_2 billingResult) {
        DeviceUtils.logBillingResult("onBillingSetupFinished", billingResult);

        // Checks subscription support and reports the outcome to the billing logger
        com.android.billingclient.api.e_2 client = (com.android.billingclient.api.e_2) BillingState.billingClient;
        com.android.billingclient.api.l_2 subscriptionsResult;
        // When client.b() is false, the fixed result f0_2.l is used. Its response code decides
        // whether a failure or a success is logged.
        if (!client.b()) {
            subscriptionsResult = f0_2.l;
            if (subscriptionsResult.a != 0) {
                client.f.u(ViewBindings.failureEvent(2, 5, subscriptionsResult));
            } else {
                client.f.w(ViewBindings.successEvent(5));
            }
        } else {
            com.android.billingclient.api.l_2 okResult = f0_2.a;
            // client.i decides which fixed result stands for subscription support.
            if (client.i) {
                subscriptionsResult = f0_2.k;
            } else {
                subscriptionsResult = f0_2.n;
            }
            // A non-zero response code is logged as a failure with its code and debug message.
            // Zero is logged as a success.
            if (subscriptionsResult.a != 0) {
                l4_2 billingLogger = client.f;
                x_2 failureBuilder = s1_2.n();
                x_2 reasonBuilder = y1_2.m();
                int responseCode = subscriptionsResult.a;
                reasonBuilder.m();
                y1_2.o((y1_2) reasonBuilder.b, responseCode);
                String debugMessage = subscriptionsResult.b;
                reasonBuilder.m();
                y1_2.p((y1_2) reasonBuilder.b, debugMessage);
                reasonBuilder.m();
                y1_2.q((y1_2) reasonBuilder.b, 9);
                failureBuilder.m();
                s1_2.q((s1_2) failureBuilder.b, (y1_2) reasonBuilder.k());
                failureBuilder.m();
                s1_2.m((s1_2) failureBuilder.b, 5);
                x_2 detailsBuilder = g2_2.m();
                detailsBuilder.m();
                g2_2.o((g2_2) detailsBuilder.b, 2);
                g2_2 details = (g2_2) detailsBuilder.k();
                failureBuilder.m();
                s1_2.r((s1_2) failureBuilder.b, details);
                billingLogger.u((s1_2) failureBuilder.k());
            } else {
                l4_2 billingLogger = client.f;
                x_2 successBuilder = v1_2.m();
                successBuilder.m();
                v1_2.p((v1_2) successBuilder.b, 5);
                x_2 detailsBuilder = g2_2.m();
                detailsBuilder.m();
                g2_2.o((g2_2) detailsBuilder.b, 2);
                g2_2 details = (g2_2) detailsBuilder.k();
                successBuilder.m();
                v1_2.o((v1_2) successBuilder.b, details);
                billingLogger.w((v1_2) successBuilder.k());
            }
        }
        // Missing subscription support is only logged. Setup still goes on according to
        // billingResult.
        if (!Preconditions.isOk(subscriptionsResult)) {
            n00.d("Client does not support subscriptions");
        }

        if (Preconditions.isOk(billingResult)) {
            Logger2 logger = Logging.logger;
            logger.tag("BillingController");
            logger.info("onBillingClientReady called");
            // The connection state is published before any pending purchase is retried.
            BillingState.connected.postValue(true);

            // This is launched on every successful setup, whether or not a purchase is pending.
            CollectionUtils.launch(CollectionUtils.defaultScope(), null, 0, new PlayerEventListener(null), 3);
            PendingPurchase pending = this.pendingPurchaseToken;
            if (pending != null) {
                logger.tag("BillingController");
                logger.debug("retryPreviousPurchase with token = [%s]", pending);

                // The activity is held weakly. If it has been collected, or has not reached
                // STARTED, the pending purchase stays in place for the next successful setup.
                androidx.appcompat.app.o_2 activity = (androidx.appcompat.app.o_2) ((WeakReference) pending.activityRef).get();
                if (activity != null && ((l0_2) activity.getLifecycle()).d.compareTo(c0_2.STARTED) >= 0) {
                    logger.tag("BillingController");
                    logger.debug("retryPreviousPurchase success");

                    androidx.lifecycle.d0_2 lifecycle = activity.getLifecycle();

                    // Gets the lifecycle's coroutine scope, creating and registering it once if absent
                    LifecycleCoroutineScopeImpl scope;
                    while (true) {
                        AtomicReference scopeRef = lifecycle.a;
                        scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
                        if (scope != null) {
                            break;
                        }
                        Job job = new SupervisorJobImpl(null);
                        DefaultScheduler defaultScheduler = Dispatchers.defaultDispatcher;
                        CoroutineContext context = job.plus(((HandlerContext) MainDispatcherLoader.dispatcher).immediate);
                        scope = new LifecycleCoroutineScopeImpl(lifecycle, context);

                        boolean stored;
                        while (true) {
                            // compareAndSet installs the new scope only if the slot is still
                            // empty. If another thread got there first, the outer loop reads and
                            // uses that thread's scope.
                            if (scopeRef.compareAndSet(null, scope)) {
                                stored = true;
                                break;
                            }

                            // The CAS is retried only while the slot is still empty.
                            if (scopeRef.get() != null) {
                                stored = false;
                                break;
                            }
                        }

                        // Only the thread that stored the scope launches its registration
                        // coroutine, so registration runs once per lifecycle.
                        if (stored) {
                            DefaultScheduler scheduler = Dispatchers.defaultDispatcher;
                            CollectionUtils.launch(scope, ((HandlerContext) MainDispatcherLoader.dispatcher).immediate, 0,
                                    new androidx.lifecycle.e0_2(scope, null), 2);
                            break;
                        }
                    }

                    CollectionUtils.launch(scope, null, 0, new FragmentTags(activity, pending, null), 3);
                    // The token is cleared only after the retry is launched, so an earlier exit
                    // keeps it for the next setup.
                    this.pendingPurchaseToken = null;
                    return;
                }
            }
        } else {
            // On a failed setup, connected becomes false and any pending purchase is kept.
            DeviceUtils.logBillingResult("onBillingClientUnavailable", billingResult);
            BillingState.connected.postValue(false);
        }

    }

    @Override
    public final void onBillingServiceDisconnected() {
        Logger2 logger = Logging.logger;
        logger.tag("BillingController");
        logger.warn("onBillingServiceDisconnected");
        com.android.billingclient.api.l_2 error = new com.android.billingclient.api.l_2();
        error.a = -1;
        error.b = "onBillingServiceDisconnected";
        DeviceUtils.logBillingResult("onBillingClientUnavailable", error);

        BillingState.connected.postValue(false);
    }
}
