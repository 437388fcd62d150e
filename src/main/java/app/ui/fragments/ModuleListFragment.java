package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;

import ads.AdViewHolder;
import de.calteto.getpodcast.R;
import logging.Logging;
import rk.BundleUtils;

public abstract class ModuleListFragment extends ModuleListFragment3 {
    public static final int DEFAULT_TAG = 0;
    public AdViewHolder binding;

    @Override
    public final FlexboxLayout getModuleContainer() {
        // binding.ad holds the module container. It is valid only between onCreateView and
        // onDestroyView.
        return (FlexboxLayout) binding.ad;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logging.logger.setTag("o3");
        Logging.logger.log("onCreateView with: savedState = [%s]", BundleUtils.describe(savedInstanceState));
        View inflate = inflater.inflate(R.layout.fragment_module_list_scrolling, container, false);
        int i = R.id.modules_container;
        // The container is required. If it is absent, a NullPointerException naming the resource
        // id is thrown instead of returning a view.
        FlexboxLayout flexboxLayout = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.modules_container);
        if (flexboxLayout != null) {
            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
            // The root NestedScrollView is passed twice: as the root and as the extra view used in
            // onViewCreated.
            this.binding = new AdViewHolder(nestedScrollView, flexboxLayout, nestedScrollView, 5, 0);
            return nestedScrollView;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, getModuleContainer and any binding access throw until a new view is created.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NestedScrollView) this.binding.extra).setNestedScrollingEnabled(false);
        ((NestedScrollView) this.binding.extra).setOnTouchListener(new com.google.android.material.textfield.h_2(this, 3));
    }
}
