/*
 * Holds an action module's root layout, icon, primary and secondary texts and two buttons, plus an
 * int kind set by whoever constructs it. Nothing here inflates or looks up views, so every
 * reference comes straight from the constructor.
 */
package ui.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an action module (layout fragment_module_action): icon, two texts and two
 * buttons; kind tells the layout variant.
 */
public final class ActionModuleBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView actionText;
    public final TextView actionTextSecondary;
    public final AppCompatButton button1;
    public final AppCompatButton button2;
    /**
     * Stored as passed; this class gives no value of it any meaning.
     */
    public final int kind;

    /**
     * No null checks are made; each field holds exactly the argument passed.
     */
    public ActionModuleBinding(LinearLayout rootView, ImageView icon, TextView actionText,
            TextView actionTextSecondary, AppCompatButton button1, AppCompatButton button2, int kind) {
        this.rootView = rootView;
        this.icon = icon;
        this.actionText = actionText;
        this.actionTextSecondary = actionTextSecondary;
        this.button1 = button1;
        this.button2 = button2;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
