/*
 * Holds the prime layer's views for the code that fills and wires that screen, implementing
 * ViewBinding so getRoot hands out the layer's top view. The constructor only stores references in
 * final fields; nothing is inflated or looked up here, so every argument must already be the
 * matching view of the layout. Several fields are aliases of a single argument, so some field
 * names do not match the views they hold.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.ads.yo;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of the prime layer (layout screen_prime_layer): the claims block, close and confirm
 * buttons, the optional darkening overlays, the description texts, the background image, the
 * spacer whose layout places the content, the purchase options and the store badge.
 */
public final class PrimeLayerBinding implements ViewBinding {
    public final View rootView;
    /**
     * Same object as rootView; this field, rootView and getRoot all give the one top view.
     */
    public final View root;
    public final yo adContainer;
    public final MaterialButton primeClose;
    public final MaterialButton primeConfirm;
    public final View primeDarkening;
    public final View primeDarkening2;
    public final AppCompatTextView primeDescriptionConsent;
    public final AppCompatTextView primeDescriptionHeadline;
    public final AppCompatTextView hintText;
    public final AppCompatImageView primeLayerBackground;
    public final AppCompatImageView iconImage;
    public final View contentView;
    public final View bottomDivider;
    public final RadioGroup primePurchaseItems;
    public final AppCompatImageView primeStoreBadge;

    public PrimeLayerBinding(View rootView, yo claims, MaterialButton primeClose, MaterialButton primeConfirm,
                             View primeDarkening, View primeDarkening2, AppCompatTextView primeDescriptionConsent,
                             AppCompatTextView primeDescriptionHeadline, AppCompatTextView primeDescriptionItems,
                             AppCompatImageView primeLayerBackground, View contentView, View primeLayerSpacer,
                             RadioGroup primePurchaseItems, AppCompatImageView primeStoreBadge) {
        this.rootView = rootView;
        this.root = rootView;
        // The claims block is stored only under adContainer.
        this.adContainer = claims;
        this.primeClose = primeClose;
        this.primeConfirm = primeConfirm;
        this.primeDarkening = primeDarkening;
        this.primeDarkening2 = primeDarkening2;
        this.primeDescriptionConsent = primeDescriptionConsent;
        this.primeDescriptionHeadline = primeDescriptionHeadline;
        // primeDescriptionItems is reachable only through hintText.
        this.hintText = primeDescriptionItems;
        this.primeLayerBackground = primeLayerBackground;
        // iconImage and primeLayerBackground are the same image view; setting an image through
        // either changes both.
        this.iconImage = primeLayerBackground;
        this.contentView = contentView;
        // The spacer whose layout places the content is kept as bottomDivider.
        this.bottomDivider = primeLayerSpacer;
        this.primePurchaseItems = primePurchaseItems;
        this.primeStoreBadge = primeStoreBadge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
