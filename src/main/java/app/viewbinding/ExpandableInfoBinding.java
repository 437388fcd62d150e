/*
 * Gives typed access to the children of the expandable info layout. inflate creates the layout and
 * passes its root to bind. bind looks up the title, description, link and arrow by id under that
 * root and stops at the first one that is absent; otherwise it builds the binding, whose fields
 * then stay fixed.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calteto.getpodcast.R;

/**
 * Holds the views of the expandable info view (layout view_expandable_info): title, description,
 * the arrow that expands a collapsed description, and link.
 */
public final class ExpandableInfoBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final AppCompatTextView linkView;
    public final ImageView arrowView;

    public ExpandableInfoBinding(LinearLayout rootView, TextView titleView, TextView descriptionView, AppCompatTextView linkView, ImageView arrowView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.linkView = linkView;
        this.arrowView = arrowView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is always given attachToParent false, so parent only supplies layout params,
     * and the root is added by hand when asked; with attachToParent true, parent must not be null
     * or addView fails.
     */
    public static ExpandableInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_expandable_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExpandableInfoBinding bind(View view) {
        // Each lookup is checked right away, so a layout missing one id throws a
        // NullPointerException naming that id: a layout without expandable_info_link fails on the
        // third check, and the arrow is never looked up.
        TextView titleView = ViewBindings.findChildViewById(view, R.id.expandable_info_title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.expandable_info_title));
        }
        TextView descriptionView = ViewBindings.findChildViewById(view, R.id.expandable_info_description);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.expandable_info_description));
        }
        AppCompatTextView linkView = ViewBindings.findChildViewById(view, R.id.expandable_info_link);
        if (linkView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.expandable_info_link));
        }
        ImageView arrowView = ViewBindings.findChildViewById(view, R.id.expandable_info_arrow);
        if (arrowView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.expandable_info_arrow));
        }
        // The cast requires the given view to be a LinearLayout; any other root type throws
        // ClassCastException here, after all four children were found.
        return new ExpandableInfoBinding((LinearLayout) view, titleView, descriptionView, linkView, arrowView);
    }
}
