package app.prime

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import billing.Discount
import billing.SubscriptionOffer

/**
 * Turns the subscription offers into the radio buttons of the prime screen's purchase group: one
 * button an offer, its title the price (and first discount), the offer on its tag.
 */
class AdapterPrime(private val context: Context, private val offers: List<SubscriptionOffer>) {

    /** Replaces the group's buttons with one button an offer, in the order of the offers. */
    fun addAllTo(group: RadioGroup) {
        group.removeAllViews()
        offers.forEach { offer ->
            val button = RadioButton(context)
            button.id = View.generateViewId()
            button.tag = offer
            button.text = titleOf(offer)
            group.addView(
                button,
                RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    private fun titleOf(offer: SubscriptionOffer): String {
        val resources = context.resources
        val title = offer.formatTitle(resources)
        val firstDiscount = offer.discounts?.firstOrNull() as? Discount ?: return title
        return firstDiscount.formatDiscountText(resources, true, false) + "\n" + title
    }
}

/** Clears the checked button of the group and returns the group. */
fun RadioGroup.uncheckAll(): RadioGroup {
    clearCheck()
    return this
}
