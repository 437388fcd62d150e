/*
 * Reacts to a new choice in the purchase radio group by enabling the confirm button and
 * relabelling it with a bold subscribe line above text for the chosen offer. The offer text comes
 * from the first discount when the offer has any discounts, otherwise from the offer's own
 * formatted title. If the fragment reports no selected product, showSubscribeError runs instead
 * and the label is left unchanged, and missing primeViews throws.
 */
package app.prime;

import android.content.res.Resources;
import android.widget.RadioGroup;

import com.google.android.gms.internal.cast.j0_2;

import de.calteto.getpodcast.R;

import app.di.Preconditions;

import billing.Discount;
import billing.SubscriptionOffer;

import kotlin.collections.CollectionsKt;

import iol.session.CollectionUtils;

import java.util.List;

public final class PrimeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final PrimeLayerFragment fragment;

    public PrimeCheckedListener(PrimeLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Preconditions.checkParameterNotNull(this.fragment, "this$0");
        PrimeViews PrimeViews = this.fragment.primeViews;
        if (PrimeViews != null) {
            // The button is enabled before the product lookup, so it stays enabled even when no
            // offer is found.
            PrimeViews.primeConfirm.setEnabled(true);
            SubscriptionOffer offer = this.fragment.getSelectedProduct();

            if (offer == null) {
                this.fragment.showSubscribeError();
                return;
            }
            Resources resources = this.fragment.getResources();
            Preconditions.checkValueNotNull(resources, "getResources(...)");
            List discounts = offer.discounts;
            boolean noDiscounts = true;
            String titleFormatted;

            int SubscribeNowResId = R.string.prime_subscribe_now;
            // A null discount list and an empty one both count as no discount.
            if (discounts != null && !discounts.isEmpty()) {
                noDiscounts = false;
            }
            if (!noDiscounts) {
                titleFormatted = ((Discount) CollectionsKt.first(offer.discounts)).formatDiscountText(resources, true, true);
            } else {
                titleFormatted = offer.formatTitle(resources);
            }

            PrimeViews PrimeViews2 = this.fragment.primeViews;
            if (PrimeViews2 != null) {
                // The label is HTML markup: the subscribe text in bold, a line break, then the
                // offer text passed through CollectionUtils.formatText.
                PrimeViews2.primeConfirm.setText(j0_2.J(
                        "<b> " + this.fragment.getString(SubscribeNowResId) + "</b><br/>" + CollectionUtils.formatText(titleFormatted)));
                return;
            }
        } else {
            Preconditions.throwUninitialized("primeViews");
            throw null;
        }
        Preconditions.throwUninitialized("primeViews");
        throw null;
    }
}
