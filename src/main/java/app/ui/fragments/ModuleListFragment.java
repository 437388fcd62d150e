/*
 * Base for module pages that lay their modules out in a flex container inside a vertical scroll
 * view. onCreateView binds the scrolling layout by hand and keeps the result in binding until
 * onDestroyView clears it. getModuleContainer reads the container from that binding, so it only
 * works while the view exists.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;

import de.calteto.getpodcast.R;
import logging.Logging;
import rk.BundleUtils;

public abstract class ModuleListFragment extends ModuleListFragment3 {
    public static final int DEFAULT_TAG = 0;
    public ModuleListBinding binding;

    @Override
    public final FlexboxLayout getModuleContainer() {
        return binding.modulesContainer;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logging.logger.setTag("o3");
        Logging.logger.log("onCreateView with: savedState = [%s]", BundleUtils.describe(savedInstanceState));
        View inflate = inflater.inflate(R.layout.fragment_module_list_scrolling, container, false);
        int i = R.id.modules_container;
        // A layout without modules_container fails at once, naming the missing resource, rather
        // than later with a null container. The root is cast to NestedScrollView, so the layout's
        // root must be one.
        FlexboxLayout flexboxLayout = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.modules_container);
        if (flexboxLayout != null) {
            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
            this.binding = new ModuleListBinding(nestedScrollView, flexboxLayout);
            return nestedScrollView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.root.setNestedScrollingEnabled(false);
        this.binding.root.setOnTouchListener(new com.google.android.material.textfield.h_2(this, 3));
    }
}
