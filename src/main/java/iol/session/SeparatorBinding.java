package iol.session;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** The binding of the include_separator include: the separator view is its root. */
public final class SeparatorBinding implements ViewBinding {

    public final View rootView;

    public SeparatorBinding(View rootView) {
        this.rootView = rootView;
    }

    public static SeparatorBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SeparatorBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
