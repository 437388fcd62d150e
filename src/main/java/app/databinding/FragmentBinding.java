/*
 * inflate inflates the layout without attaching it and hands the result to bind. bind looks up
 * every required child in a fixed order: toolbar include, header, list, progress bar, placeholder.
 * It returns a binding only when all of them are found, and throws otherwise. The toolbar is bound
 * once and stored under two field names, and the header's layout is wrapped in a Header.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calteto.getpodcast.R;

import toolbar.ToolbarBinding;

/**
 * View binding of a full list screen (layout fragment_full_list): the toolbar (content, also named contentBinding), the
 * optional header, the list, its progress view and the placeholder shown while the list loads.
 */
public final class FragmentBinding implements ViewBinding {

    /** The header above the list; headerLayout holds the label R.id.headerLabel. */
    public static final class Header {
        /**
         * bind never builds a Header without a found layout, so this is non-null for bindings made
         * there.
         */
        public final LinearLayout headerLayout;

        public Header(LinearLayout headerLayout) {
            this.headerLayout = headerLayout;
        }
    }

    public final LinearLayout root;
    public final ToolbarBinding content;
    /**
     * Set to the same ToolbarBinding as content, so either name can be used and changes through
     * one show through the other.
     */
    public final ToolbarBinding contentBinding;
    public final Header headerContainer;
    public final RecyclerView recyclerView;
    public final ProgressBar progressView;
    public final FrameLayout placeholderContainer;

    public FragmentBinding(LinearLayout root, ToolbarBinding content, Header headerContainer, RecyclerView recyclerView,
            ProgressBar progressView, FrameLayout placeholderContainer) {
        this.root = root;
        this.content = content;
        this.contentBinding = content;
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.progressView = progressView;
        this.placeholderContainer = placeholderContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params; the caller must add
        // getRoot() to the hierarchy itself.
        return bind(inflater.inflate(R.layout.fragment_full_list, container, false));
    }

    public static FragmentBinding bind(View view) {
        // missingId is moved to each id just before its lookup, so when a lookup fails it names
        // exactly that view.
        int missingId = R.id.include_toolbar;
        View toolbarInclude = ViewBindings.findChildViewById(view, R.id.include_toolbar);
        if (toolbarInclude != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarInclude);
            missingId = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.headerLayout);
            if (headerLayout != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.progressView;
                    ProgressBar progressView = ViewBindings.findChildViewById(view, R.id.progressView);
                    if (progressView != null) {
                        missingId = R.id.placeholderContainer;
                        FrameLayout placeholderContainer = ViewBindings.findChildViewById(view, R.id.placeholderContainer);
                        if (placeholderContainer != null) {
                            // The root is cast to LinearLayout, so a layout whose top view is
                            // another type fails here with a ClassCastException instead.
                            return new FragmentBinding((LinearLayout) view, toolbarBinding, new Header(headerLayout),
                                    recyclerView, progressView, placeholderContainer);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if the list is absent,
        // missingId is R.id.recyclerView and the message ends with the resource's full name, in
        // the form package:id/recyclerView.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
