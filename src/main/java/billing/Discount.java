/*
 * Holds one priced phase of a subscription (raw price, display price, repeat count, billing
 * period) and turns it into localized text. formatDiscountText picks one of three string families,
 * free, single or recurring, and within each a confirm, first or then variant. Equality and
 * hashing cover all four fields.
 */
package billing;

import android.content.res.Resources;

import de.calteto.getpodcast.R;

import java.util.Arrays;

import app.di.Preconditions;

public final class Discount {
    /**
     * Only compared against 0, to detect the free case; the text shown uses formattedPrice.
     */
    public final long rawPrice;
    public final String formattedPrice;
    public final int repeatCount;

    public final BillingPeriod billingPeriod;

    public Discount(long rawPrice, String formattedPrice, int repeatCount, BillingPeriod billingPeriod) {
        super();
        this.rawPrice = rawPrice;
        this.formattedPrice = formattedPrice;
        this.repeatCount = repeatCount;
        this.billingPeriod = billingPeriod;
    }

    /**
     * lowerCase outranks isFirstDiscount: when it is true, the confirm string is used whatever the
     * other flag says. The plural comes from pluralsRes for confirm or first text and from
     * thenPluralsRes for then text.
     */
    public final String formatDiscountText(Resources resources, boolean isFirstDiscount, boolean lowerCase) {
        String text;
        // Free case, e.g. rawPrice 0 with a period count of 3, isFirstDiscount true and lowerCase
        // false, gives iap_discount_first_free filled with the pluralsRes quantity string for 3.
        if (this.rawPrice == 0L) {
            int id = lowerCase ? R.string.iap_discount_free_confirm : isFirstDiscount ? R.string.iap_discount_first_free : R.string.iap_discount_then_free;
            String quantityString = resources.getQuantityString(lowerCase || isFirstDiscount ? this.billingPeriod.type.pluralsRes : this.billingPeriod.type.thenPluralsRes, this.billingPeriod.count, this.billingPeriod.count);
            String string = resources.getString(id, quantityString);

            text = String.format(string, Arrays.copyOf(new Object[0], 0));
        } else {
            int i = this.repeatCount;

            String formattedPrice = this.formattedPrice;
            // Single repetition fills in the price plus a plural for the period's own count; e.g.
            // a count of 2 selects the plural form for 2.
            if (i == 1) {
                int resId = lowerCase ? R.string.iap_discount_single_confirm : isFirstDiscount ? R.string.iap_discount_first_single : R.string.iap_discount_then_single;
                String priceCount = resources.getQuantityString(lowerCase || isFirstDiscount ? this.billingPeriod.type.pluralsRes : this.billingPeriod.type.thenPluralsRes, this.billingPeriod.count, this.billingPeriod.count);
                String formatString = resources.getString(resId, formattedPrice, priceCount);

                text = String.format(formatString, Arrays.copyOf(new Object[0], 0));
            } else {
                // Recurring fills in the price, the period type's name and a plural built from
                // repeatCount. For example, repeatCount 6 gives the quantity string for 6, not for
                // the period count.
                int resId = lowerCase ? R.string.iap_discount_recurring_confirm : isFirstDiscount ? R.string.iap_discount_first_recurring : R.string.iap_discount_then_recurring;
                String billingName = resources.getString(this.billingPeriod.type.nameRes);
                String repeatText = resources.getQuantityString(lowerCase || isFirstDiscount ? this.billingPeriod.type.pluralsRes : this.billingPeriod.type.thenPluralsRes, i, i);
                String formatString = resources.getString(resId, formattedPrice, billingName, repeatText);

                text = String.format(formatString, Arrays.copyOf(new Object[0], 0));
            }
        }
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Discount)) {
            return false;
        }
        Discount discount = (Discount)other;
        // The long and int fields use ==, while the strings and the period go through
        // Preconditions.areEqual.
        return this.rawPrice == discount.rawPrice && Preconditions.areEqual(this.formattedPrice, discount.formattedPrice) && this.repeatCount == discount.repeatCount && Preconditions.areEqual(this.billingPeriod, discount.billingPeriod);
    }

    @Override
    public final int hashCode() {
        // rawPrice is folded to an int by XOR of its high and low 32 bits, as Long.hashCode does,
        // then chained with the other fields using 31.
        return (((int)(this.rawPrice ^ this.rawPrice >>> 32) * 0x1F + this.formattedPrice.hashCode()) * 0x1F + this.repeatCount) * 0x1F + this.billingPeriod.hashCode();
    }

    @Override
    public final String toString() {
        return "Discount(rawPrice=" + this.rawPrice + ", formattedPrice=" + this.formattedPrice + ", repeatCount=" + this.repeatCount + ", billingPeriod=" + this.billingPeriod + ')';
    }
}
