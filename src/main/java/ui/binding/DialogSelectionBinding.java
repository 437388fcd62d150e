/*
 * Holds direct references to the views of a selection dialog so callers can reach each widget
 * without lookups, and hands rootView back through getRoot as the ViewBinding contract requires.
 * Every reference is final and is set once in the constructor, so one binding describes one view
 * tree for its whole life.
 */
package ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.ads.yo;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogSelectionBinding implements ViewBinding {

    public final View rootView;

    /**
     * Typed as yo from the ads library; this class only stores it and never calls into it.
     */
    public final yo adContainer;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final View dividerView;
    public final View spacerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView hintText;
    public final AppCompatImageView iconImage;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Radio buttons placed in this group are mutually exclusive, so at most one option can be
     * checked at a time.
     */
    public final RadioGroup optionGroup;
    public final AppCompatImageView closeIcon;


    /**
     * Arguments are stored in the order given with no null checks, so a caller must pass each view
     * in its matching position; swapping the two MaterialButton arguments, or any two View
     * arguments, still compiles but binds the wrong widget.
     */
    public DialogSelectionBinding(
            View rootView,
            yo adContainer,
            MaterialButton positiveButton,
            MaterialButton negativeButton,
            View dividerView,
            View spacerView,
            AppCompatTextView titleText,
            AppCompatTextView messageText,
            AppCompatTextView hintText,
            AppCompatImageView iconImage,
            View topDivider,
            View bottomDivider,
            RadioGroup optionGroup,
            AppCompatImageView closeIcon
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.optionGroup = optionGroup;
        this.closeIcon = closeIcon;
    }

    /**
     * Returns the same rootView given to the constructor; nothing here creates or replaces it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
