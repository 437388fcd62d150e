/*
 * Keeps the views of the decorated prime banner together so code can reach each one by field, with
 * getRoot handing back the constraint layout.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the decorated prime banner (banner_prime_decorated, kind 10): root, background,
 * background line, prime button, subtext, text and the mockup image.
 */
public final class BannerPrimeBinding {

    public final ConstraintLayout root;
    public final Object background;
    public final Object backgroundLine;
    public final Object bannerPrimeButton;
    public final Object subtext;
    public final Object text;
    public final Object mockup;
    /**
     * Layout variant tag supplied by the caller; this class only stores it.
     */
    public final int kind;

    /**
     * Every view but the root is typed Object, so callers cast each to the widget they need.
     */
    public BannerPrimeBinding(ConstraintLayout root, Object background, Object backgroundLine, Object bannerPrimeButton,
                              Object subtext, Object text, ConstraintLayout root2, Object mockup, int kind) {
        this.root = root;
        this.background = background;
        this.backgroundLine = backgroundLine;
        this.bannerPrimeButton = bannerPrimeButton;
        this.subtext = subtext;
        this.text = text;
        this.mockup = mockup;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
