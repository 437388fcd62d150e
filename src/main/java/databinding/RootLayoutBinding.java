/*
 * Inflates or wraps the fragment root container and exposes it as a FrameLayout binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calteto.getpodcast.R;

/**
 * Holds the root of layout fragment_root_layout, a plain container that the hosting fragment colours.
 */
public final class RootLayoutBinding implements ViewBinding {

    public final FrameLayout rootView;

    public RootLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand that never attaches, leaving it to the caller to add the root.
     */
    public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, while
        // parent still supplies its layout params; addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.fragment_root_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RootLayoutBinding bind(View view) {
        // The cast throws ClassCastException if the given view is not a FrameLayout.
        return new RootLayoutBinding((FrameLayout) view);
    }
}
