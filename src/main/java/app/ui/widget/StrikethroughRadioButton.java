package app.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import billing.SubscriptionOffer;

/**
 * One purchase option of the prime layer. The offer rides on the tag (read back by the prime
 * layer), the text is the offer's price title, and while the offer has discounts the regular
 * price is shown struck through.
 */
public final class StrikethroughRadioButton extends AppCompatRadioButton {
    public final SubscriptionOffer offer;

    public StrikethroughRadioButton(Context context, SubscriptionOffer offer) {
        super(context);
        this.offer = offer;
        setId(View.generateViewId());
        setTag(offer);
        setText(offer.formatTitle(context.getResources()));
        boolean discounted = offer.discounts != null && !offer.discounts.isEmpty();
        setPaintFlags(discounted ? getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
