/*
 * Binds a scroll view and a text view together with an int naming which layout variant was
 * inflated.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {

    /**
     * Stored for getRoot to switch on; any value, including zero or a negative one, is accepted.
     */
    public final int layoutVariant;
    public final ScrollView scrollView;

    public final AppCompatTextView textView;

    public ScrollContentBinding(
            ScrollView scrollView,
            AppCompatTextView textView,
            int layoutVariant
    ) {
        this.layoutVariant = layoutVariant;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    /**
     * Returns the same ScrollView that getRoot returns for every variant.
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public View getRoot() {
        // All layout variants share the same root view.
        switch (layoutVariant) {
            default:
                return scrollView;
        }
    }
}
