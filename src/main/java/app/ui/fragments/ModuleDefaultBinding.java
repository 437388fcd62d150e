/*
 * Inflates the default module layout and binds its footer text, its headline (wrapped by
 * PackageValidator.bind) and its list into one holder whose fields are fixed after construction.
 * Instances come from inflateModuleView, which looks up each required child in turn and throws if
 * any is absent.
 */
package app.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calteto.getpodcast.R;

import ui.binding.PackageValidator;

/**
 * The views of a module with a headline, a list and a "show all" footer (layout fragment_module_default), the role that
 * app.sync.StateHolder's kind 27 plays: secondary is the footer, tertiary the headline, quaternary the list.
 */
public final class ModuleDefaultBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView secondary;
    public final PackageValidator tertiary;
    public final RecyclerView quaternary;

    public ModuleDefaultBinding(ConstraintLayout root, TextView moduleFooter, PackageValidator moduleHeadline,
            RecyclerView moduleListView) {
        this.root = root;
        this.secondary = moduleFooter;
        this.tertiary = moduleHeadline;
        this.quaternary = moduleListView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns the same ConstraintLayout as getRoot.
     */
    public ConstraintLayout getContentLayout() {
        return root;
    }

    /**
     * The view is inflated without attaching it to container, so the caller adds it. Children are
     * looked up footer, headline, then list, and viewId is moved on before each lookup, so the
     * exception names the first one missing; a layout lacking module_headline reports that id, not
     * the footer's. The root view must be a ConstraintLayout or the cast throws.
     */
    public static ModuleDefaultBinding inflateModuleView(LayoutInflater inflater, ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.fragment_module_default, container, false);
        int viewId = R.id.module_footer;
        TextView moduleFooter = ViewBindings.findChildViewById(rootView, R.id.module_footer);
        if (moduleFooter != null) {
            viewId = R.id.module_headline;
            View moduleHeadlineView = ViewBindings.findChildViewById(rootView, R.id.module_headline);
            if (moduleHeadlineView != null) {
                PackageValidator moduleHeadline = PackageValidator.bind(moduleHeadlineView);
                viewId = R.id.module_listview;
                RecyclerView moduleListView = ViewBindings.findChildViewById(rootView, R.id.module_listview);
                if (moduleListView != null) {
                    return new ModuleDefaultBinding((ConstraintLayout) rootView, moduleFooter, moduleHeadline, moduleListView);
                }
            }
        }
        // Reached only when one of the lookups returned null; viewId still holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
