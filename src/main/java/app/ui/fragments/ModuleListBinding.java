package app.ui.fragments;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The views of fragment_module_list_scrolling: the scroll view and the container the modules are added to (the role
 * ads.AdViewHolder kind 5 plays there).
 */
public final class ModuleListBinding implements ViewBinding {

    public final NestedScrollView root;
    public final FlexboxLayout modulesContainer;

    public ModuleListBinding(NestedScrollView root, FlexboxLayout modulesContainer) {
        this.root = root;
        this.modulesContainer = modulesContainer;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
