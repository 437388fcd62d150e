/*
 * Handles two billing results for PrimeLayerFragment in one callback class, the index given at
 * construction choosing the branch: index 0 takes a ProductsResult, and every other index takes a
 * PurchaseStatus. The product branch clears the purchase radio group and then either reports an
 * error through AnalyticsTracker and the fragment's showSubscribeError or adds one
 * StrikethroughRadioButton per offer and checks the first one. While it adds buttons it may start
 * a purchase at once, when an offer's basePlanId matches the fragment's subscriptionExtra. The
 * status branch finishes the host activity after a purchase the fragment started succeeds. Every
 * path that needs the fragment's primeViews throws when they are not set.
 */
package app.prime;

import android.content.Context;

import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.getpodcast.R;

import app.di.Preconditions;

import app.tracking.events.AnalyticsTracker;

import app.ui.widget.StrikethroughRadioButton;

import billing.SubscriptionOffer;

import java.util.Iterator;
import java.util.List;

import function.UnaryFunction;

import lambda.LambdaBase;

import callbacks.PrimeLayerHost;

import purchase.BillingError;
import purchase.ProductsResult;
import purchase.PurchaseStatus;

import ranges.StringUtils;

import results.VoidResult;

public final class PrimeBillingCallback extends LambdaBase implements UnaryFunction {

    /**
     * Chooses the branch in invoke: 0 for product results, any other value for a purchase status.
     */
    public final int index;

    public final PrimeLayerFragment fragment;

    public PrimeBillingCallback(PrimeLayerFragment fragment, int index) {
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        VoidResult unit = VoidResult.INSTANCE;
        int SubscribeErrorResId = R.string.prime_subscribe_error_empty;

        switch (this.index) {
            case 0:
                ProductsResult response = (ProductsResult) obj;
                PrimeViews PrimeViews = this.fragment.primeViews;
                if (PrimeViews != null) {
                    // Old buttons are removed before any early return, so an error leaves the
                    // group empty.
                    PrimeViews.primePurchaseItems.removeAllViews();
                } else {
                    Preconditions.throwUninitialized("primeViews");
                    throw null;
                }
                if (response == null) {
                    // A null response is reported under its own key, apart from errors that carry
                    // a message.
                    AnalyticsTracker.trackBillingError(this.fragment.getContext(), "BILLING_PREVIOUS_ERROR");
                    this.fragment.showSubscribeError();
                    return unit;
                }
                Object data = response.data;
                String billingError = null;
                if (data instanceof BillingError) {
                    billingError = ((BillingError) data).message;
                }
                // Anything without an error message is treated as the product list
                if (billingError != null) {
                    AnalyticsTracker.trackBillingError(this.fragment.getContext(), billingError);
                    this.fragment.showSubscribeError();
                    return unit;
                }
                List products = (List) data;
                // With no offers, the confirm button is enabled but shows the empty-error text,
                // and no button gets checked.
                if (products.isEmpty()) {
                    AnalyticsTracker.trackBillingError(this.fragment.getContext(), "BILLING_EMPTY");
                    PrimeViews PrimeViews2 = this.fragment.primeViews;
                    if (PrimeViews2 != null) {
                        PrimeViews2.primeConfirm.setEnabled(true);
                        PrimeViews PrimeViews3 = this.fragment.primeViews;
                        if (PrimeViews3 != null) {
                            PrimeViews3.primeConfirm
                                    .setText(this.fragment.getString(SubscribeErrorResId));
                            return unit;
                        }
                        Preconditions.throwUninitialized("primeViews");
                        throw null;
                    }
                    Preconditions.throwUninitialized("primeViews");
                    throw null;
                }
                // One radio button is added per offer in list order; a matching basePlanId starts
                // the purchase during the loop and subscriptionExtra is cleared, so later offers
                // in this result cannot start a second purchase.
                Iterator it = products.iterator();
                while (it.hasNext()) {
                    SubscriptionOffer p = (SubscriptionOffer) it.next();
                    Context ctx = this.fragment.requireContext();
                    Preconditions.checkValueNotNull(ctx, "requireContext(...)");
                    StrikethroughRadioButton button = new StrikethroughRadioButton(ctx, p);
                    PrimeViews PrimeViews4 = this.fragment.primeViews;
                    if (PrimeViews4 != null) {
                        PrimeViews4.primePurchaseItems.addView(button);
                        if (StringUtils.equals(p.basePlanId, this.fragment.subscriptionExtra, true)) {
                            this.fragment.startPurchase(p);
                            this.fragment.subscriptionExtra = null;
                        }
                    } else {
                        Preconditions.throwUninitialized("primeViews");
                        throw null;
                    }
                }

                PrimeViews PrimeViews5 = this.fragment.primeViews;
                if (PrimeViews5 != null) {
                    // The list is non-empty here, so at least one button was added and
                    // getChildAt(0) exists.
                    int firstId = PrimeViews5.primePurchaseItems
                            .getChildAt(0).getId();
                    PrimeViews5.primePurchaseItems.check(firstId);
                    return unit;
                }
                Preconditions.throwUninitialized("primeViews");
                throw null;
            default:
                PurchaseStatus status = (PurchaseStatus) obj;
                // Only YES while purchaseStarted is set finishes the activity; the flag is cleared
                // first, so a repeated YES does nothing.
                if (status == PurchaseStatus.YES
                        && this.fragment.purchaseStarted) {
                    this.fragment.purchaseStarted = false;
                    PrimeLayerHost host = this.fragment.listener;
                    if (host == null) {
                        Preconditions.throwUninitialized("primeEventListener");
                        throw null;
                    }
                    ((OnboardingActivity) host).finish();
                }
                return unit;
        }
    }
}
