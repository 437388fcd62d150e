package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calteto.getpodcast.R;

/**
 * Holds a single label view (layout module_label); the label is also the root.
 */
public final class LabelBinding implements ViewBinding {

    public final AppCompatTextView rootView;
    public final AppCompatTextView textView;

    public LabelBinding(AppCompatTextView rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LabelBinding bind(View view) {
        return new LabelBinding((AppCompatTextView) view, (AppCompatTextView) view);
    }
}
