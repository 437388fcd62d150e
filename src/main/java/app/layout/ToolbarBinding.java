/*
 * Binds the include_toolbar layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up the toolbar and its title and throws at once when either is missing.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import de.calteto.getpodcast.R;

/**
 * Holds the views of the included toolbar (layout include_toolbar): the app bar, which is also the root, the toolbar and its title.
 */
public final class ToolbarBinding implements ViewBinding {

    public final AppBarLayout rootView;
    /**
     * The same object as rootView, because bind passes the root view for both.
     */
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final TextView titleView;

    public ToolbarBinding(AppBarLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, TextView titleView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs; when attachToParent is true, the parent must be non-null because the root is
        // added to it by hand.
        View root = inflater.inflate(R.layout.include_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View view) {
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            // The message names the missing view's resource entry, so the layout at fault can be
            // found.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        TextView titleView = ViewBindings.findChildViewById(view, R.id.toolbar_title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar_title));
        }
        // The root must be an AppBarLayout; any other root type fails here with a
        // ClassCastException.
        return new ToolbarBinding((AppBarLayout) view, (AppBarLayout) view, toolbar, titleView);
    }
}
