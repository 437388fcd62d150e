/*
 * Billing state is kept in static fields (BillingState.sessionState, billingClient,
 * billingController and connected, and the prime state behind PrimeRepository), so each test sets
 * what it needs before calling j0_2.w and checks only that prime never reaches YES. Callbacks and
 * LiveData posts are delivered on the main looper, so every check follows a drain. The purchase
 * test checks its error state straight after the call, without a drain.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.cast.j0_2;
import com.google.gson.Gson;

import de.calteto.android.data.repositories.PreferenceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.prime.PrimeRepository;
import app.prime.PrimeState;
import app.prime.PrimeViewModel;
import nh.PurchaseRepository;

/**
 * Job 22: without a store that reports a purchase (the store's stand-in owns none), prime stays
 * locked — the billing setup, the purchase query and the purchase flow all leave the prime state
 * short of YES.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrimeStaysLockedTest {

    /**
     * Runs only the main-looper tasks that are already due; it does not advance the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void billingSetupWithoutAStoreGrantsNoPrime() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceRepository settings = new PreferenceRepository(app, new Gson());
        // Set before j0_2.w so the setup step works with this same settings instance.
        BillingState.sessionState = settings;

        j0_2.w(app);
        idle();
        assertNotNull(BillingState.billingClient);

        PurchaseRepository.refreshPurchases(settings);
        // Both the refresh and the completion callback are queued before one drain, so the
        // assertions see their combined outcome.
        new PurchaseRepository(settings).onPurchaseComplete();
        idle();
        assertFalse(PrimeRepository.isPrime());
        // Checked as "not YES" rather than equal to a specific state, so an unset or unknown state
        // passes too.
        assertNotEquals(PrimeState.YES, PrimeRepository.getPrimeStatus().getValue());
        // Passes for both null and FALSE; only a stored TRUE fails.
        assertNotEquals(Boolean.TRUE, settings.getUserLastPrimeState());
    }

    @Test
    public void aFailedOrLostBillingConnectionIsPublishedAsDisconnected() {
        j0_2.w(RuntimeEnvironment.getApplication());
        // Delivers the billing library's setup callback directly, with an unavailable-service
        // response.
        BillingState.billingController.onBillingSetupFinished(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                .build());
        idle();
        // Compared with Boolean.FALSE, so a value that was never published (null) fails.
        assertEquals(Boolean.FALSE, BillingState.connected.getValue());

        // A lost connection must publish the same FALSE as a failed setup.
        BillingState.billingController.onBillingServiceDisconnected();
        idle();
        assertEquals(Boolean.FALSE, BillingState.connected.getValue());
        assertFalse(PrimeRepository.isPrime());
    }

    @Test
    public void aPurchaseWithoutAConnectedStoreFails() {
        // A real lifecycle-driven Activity, which purchase takes as its first argument.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrimeViewModel viewModel = new PrimeViewModel(RuntimeEnvironment.getApplication());
        SubscriptionOffer offer = new SubscriptionOffer("monthly", "token", "4,99 €",
                PlayerHolder.parsePeriod("P1M"), Collections.emptyList());

        viewModel.purchase(activity, offer);
        // Read without draining the looper, so the error state must already be set when purchase
        // returns.
        assertEquals(BillingState.PurchaseState.PURCHASE_ERROR, viewModel.getPurchaseState().getValue());
        assertFalse(PrimeRepository.isPrime());
    }
}
