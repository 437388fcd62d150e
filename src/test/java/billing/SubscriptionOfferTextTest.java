/*
 * Strings resolve through the test application's resources in the default locale, so the expected
 * texts are the English wording. parsePeriod turns an ISO-8601 period such as "P1M" into a
 * BillingPeriod of count and unit, or null when it cannot read it. A Discount takes a price in
 * millionths (990,000 for "0,99 €"), the formatted price, a cycle count and a period.
 */
package billing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Job 22: the texts of the prime offers — the price with its period, and the discount wording
 * (free, one period, recurring; first phase, later phase, confirm button).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionOfferTextTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Shorthand so the cases below read as ISO strings.
     */
    private static BillingPeriod period(String iso) {
        return PlayerHolder.parsePeriod(iso);
    }

    @Test
    public void isoPeriodsAreReadByUnit() {
        // Relies on BillingPeriod equality comparing both count and unit.
        assertEquals(new BillingPeriod(1, PlayerHolder.MONTH), period("P1M"));
        assertEquals(new BillingPeriod(3, PlayerHolder.DAY), period("P3D"));
        // Periods that mix units, or lack the leading "P", yield null.
        assertEquals(null, period("P1Y2M"));
        assertEquals(null, period("1M"));
    }

    @Test
    public void offerTitleIsPriceAndPeriod() {
        SubscriptionOffer offer = new SubscriptionOffer("monthly", "token", "4,99 €", period("P1M"), Collections.emptyList());
        // Formatted price, then " / ", then the unit word taken from the period.
        assertEquals("4,99 € / month", offer.formatTitle(resources));
    }

    @Test
    public void freeDiscountUsesTheFreeWording() {
        // A price of 0 selects the free wording; the 7 in the text comes from the period's count.
        Discount free = new Discount(0L, "0,00 €", 1, period("P7D"));
        // The two flags are first phase and confirm; first phase gives "First ...", a later phase
        // gives "then the next ...".
        assertEquals("First 7 days free", free.formatDiscountText(resources, true, false));
        assertEquals("then the next 7 days free", free.formatDiscountText(resources, false, false));
        // The confirm text wins over the first-phase text.
        assertEquals("free for 7 days", free.formatDiscountText(resources, true, true));
    }

    @Test
    public void pricedDiscountIsSingleOrRecurring() {
        // One cycle selects the single wording, and the period supplies "3 months".
        Discount single = new Discount(990_000L, "0,99 €", 1, period("P3M"));
        assertEquals("0,99 € for the first 3 months", single.formatDiscountText(resources, true, false));
        // Six cycles select the recurring wording: the price per period unit, then "6 months",
        // which matches six one-month cycles.
        Discount recurring = new Discount(1_990_000L, "1,99 €", 6, period("P1M"));
        assertEquals("1,99 € per month for the first 6 months", recurring.formatDiscountText(resources, true, false));
        assertEquals("then 1,99 € per month for the next 6 months", recurring.formatDiscountText(resources, false, false));
    }
}
