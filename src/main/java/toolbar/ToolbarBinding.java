/*
 * Wraps an inflated app bar that holds a toolbar and its title, exposing each view under two field
 * names; bind checks that both children exist, and getRoot returns the app bar itself.
 */
package toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import de.calteto.getpodcast.R;

/**
 * The included toolbar of a settings screen (layout include_toolbar): the app bar, the toolbar
 * and its title view.
 */
public final class ToolbarBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    /**
     * Same object as appBarLayout, set from the same constructor argument.
     */
    public final AppBarLayout appbar;
    public final Toolbar toolbar;
    public final TextView titleView;
    /**
     * Same object as titleView.
     */
    public final TextView toolbarTitle;

    public ToolbarBinding(AppBarLayout appBarLayout, Toolbar toolbar, TextView titleView) {
        this.appBarLayout = appBarLayout;
        this.appbar = appBarLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.toolbarTitle = titleView;
    }

    @Override
    public View getRoot() {
        return appBarLayout;
    }

    /**
     * The view passed in must be the AppBarLayout itself, since it becomes the root. A missing
     * toolbar or title throws NullPointerException naming its resource, and a root of another type
     * throws ClassCastException.
     */
    public static ToolbarBinding bind(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        TextView title = view.findViewById(R.id.toolbar_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar_title));
        }
        return new ToolbarBinding((AppBarLayout) view, toolbar, title);
    }
}
