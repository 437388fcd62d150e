/*
 * Holds one purchasable subscription offer: base plan id, offer token, display price, billing
 * period and an optional list of discounts. formatTitle builds the price line for it, and equals,
 * hashCode and toString cover all five fields.
 */
package billing;

import android.content.res.Resources;

import app.di.Preconditions;

import java.util.List;

public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerToken;
    public final String formattedPrice;

    public final BillingPeriod billingPeriod;

    /**
     * May be null; hashCode counts a null list as 0. Stored as the raw List reference the
     * constructor receives.
     */
    public final List discounts;

    public SubscriptionOffer(String basePlanId, String offerToken,
                             String formattedPrice, BillingPeriod billingPeriod, List discounts) {
        super();
        this.basePlanId = basePlanId;
        this.offerToken = offerToken;
        this.formattedPrice = formattedPrice;
        this.billingPeriod = billingPeriod;
        this.discounts = discounts;
    }

    /**
     * Joins the display price and the period's price suffix with one space, e.g. "4.99" and "/
     * month" give "4.99 / month". The suffix is inserted as a plain argument, so any % in it is
     * not read as a format specifier.
     */
    public final String formatTitle(Resources resources) {
        String template = resources.getString(this.billingPeriod.type.priceSuffixRes);
        return String.format("%s %s", this.formattedPrice, template);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SubscriptionOffer)) {
            return false;
        }
        SubscriptionOffer subscriptionOffer = (SubscriptionOffer)other;
        return Preconditions.areEqual(this.basePlanId, subscriptionOffer.basePlanId) && Preconditions.areEqual(this.offerToken, subscriptionOffer.offerToken) && Preconditions.areEqual(this.formattedPrice, subscriptionOffer.formattedPrice) && Preconditions.areEqual(this.billingPeriod, subscriptionOffer.billingPeriod) && Preconditions.areEqual(this.discounts, subscriptionOffer.discounts);
    }

    @Override
    public final int hashCode() {
        // Every field except discounts is dereferenced directly, so discounts is the only one that
        // may be null here.
        int n = (((this.basePlanId.hashCode() * 31 + this.offerToken.hashCode()) * 31 + this.formattedPrice.hashCode()) * 31 + this.billingPeriod.hashCode()) * 31;
        int n2;
        if(this.discounts == null) {
            n2 = 0;
        }
        else {
            n2 = this.discounts.hashCode();
        }
        return n + n2;
    }

    @Override
    public final String toString() {
        // The printed label is SubscriptionOfferModel, which differs from the class name.
        return "SubscriptionOfferModel(basePlanId=" + this.basePlanId + ", offerToken=" + this.offerToken + ", formattedPrice=" + this.formattedPrice + ", billingPeriod=" + this.billingPeriod + ", discounts=" + this.discounts + ')';
    }
}
