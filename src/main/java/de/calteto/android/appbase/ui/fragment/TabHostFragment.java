package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.calteto.getpodcast.R;

/**
 * Screen with a toolbar over tabs and a pager of child screens (search: all, podcasts,
 * episodes). Subclasses set the pager adapter and may name their own toolbar menu; the selected tab
 * is kept across view recreation.
 */
public abstract class TabHostFragment extends ToolbarFragment {

    /**
     * The views of the tab host layout.
     */
    public static final class TabHostBinding {
        public final View root;
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final TabLayout tabLayout;
        public final ViewPager viewPager;

        public TabHostBinding(View root) {
            this.root = root;
            this.toolbar = root.findViewById(R.id.tab_host_toolbar);
            this.toolbarTitle = root.findViewById(R.id.tab_host_toolbar_title);
            this.tabLayout = root.findViewById(R.id.tab_host_tabs);
            this.viewPager = root.findViewById(R.id.tab_host_pager);
        }
    }

    public TabHostBinding binding;
    public PagerAdapter pagerAdapter;
    public int selectedTab;

    /**
     * The menu shown in the toolbar besides the default one; 0 for none.
     */
    public int getMenuResId() {
        return 0;
    }

    public void selectTab(int tabPosition) {
        selectedTab = tabPosition;
        if (getView() != null) {
            binding.viewPager.setCurrentItem(tabPosition);
        }
    }

    /**
     * Called when the shown tab changes; subclasses clear transient view state here.
     */
    public void resetView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tab_host, container, false);
        binding = new TabHostBinding(root);
        return root;
    }

    /**
     * The whole screen is padded down below the status bar (the toolbar's height is fixed).
     */
    @Override
    public View getContentView2() {
        return binding.root;
    }

    @Override
    public Toolbar createToolbar() {
        return binding.toolbar;
    }

    @Override
    public TextView createTitleView() {
        return binding.toolbarTitle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getMenuResId() != 0) {
            inflater.inflate(getMenuResId(), menu);
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            selectedTab = binding.viewPager.getCurrentItem();
        }
        super.onDestroyView();
        binding = null;
    }
}
