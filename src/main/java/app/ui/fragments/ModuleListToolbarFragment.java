/*
 * Base class for toolbar screens whose body is a single child fragment in a flexbox container
 * inside a nested scroll view. onCreateView inflates the layout, looks up the required child views
 * and keeps them in the binding field. The toolbar, title and app bar getters read from that
 * field, and onDestroyView clears it, so those getters work only while the view exists.
 * onViewCreated then adds the subclass's module fragment under the tag "s", but only if no
 * fragment with that tag is present yet.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.layout.ToolbarBinding;
import app.tags.TagSubCategoriesFragment;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment;
import de.calteto.getpodcast.R;

public abstract class ModuleListToolbarFragment extends ToolbarFragment {
    /**
     * Built in onCreateView from the root view, the toolbar binding, the container and the scroll
     * view; null before that call and after onDestroyView.
     */
    public com.google.firebase.messaging.s_2 binding;

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater,
                                   @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_module_list_toolbar, container, false);
        // missingId always names the view being looked up at that moment, so the lookup that fails
        // puts its own ID in the exception.
        int missingId = R.id.include_toolbar;
        final View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_toolbar);
        if (toolbarView != null) {
            final ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            missingId = R.id.modules_container;
            final FlexboxLayout modulesContainer =
                    (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.modules_container);
            if (modulesContainer != null) {
                missingId = R.id.modules_scrollview;
                final NestedScrollView scrollView =
                        (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.modules_scrollview);
                if (scrollView != null) {
                    this.binding = new com.google.firebase.messaging.s_2((CoordinatorLayout) view, toolbarBinding,
                            modulesContainer, scrollView, 15);
                    return (CoordinatorLayout) this.binding.b;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the resource name of that ID
        // goes into the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Called only when no child fragment tagged "s" exists; the returned fragment becomes the body
     * in the modules container.
     */
    public abstract TagSubCategoriesFragment createModuleFragment();

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentManager fragmentManager = this.getChildFragmentManager();
        // The child FragmentManager restores its fragments after recreation, so this tag check
        // stops a second copy from being added.
        if (fragmentManager.findFragmentByTag("s") == null) {
            final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The container ID is sure to exist here, because onCreateView throws when the modules
            // container is missing.
            transaction.add(R.id.modules_container, this.createModuleFragment(), "s");
            transaction.commit();
        }
    }

    @Override
    public final TextView createTitleView() {
        // Valid only between onCreateView and onDestroyView; outside that window binding is null
        // and this call throws.
        return ((ToolbarBinding) this.binding.c).titleView;
    }

    @Override
    public final Toolbar createToolbar() {
        return ((ToolbarBinding) this.binding.c).toolbar;
    }

    @Override
    public final View getContentView2() {
        return ((ToolbarBinding) this.binding.c).appBarLayout;
    }
}
