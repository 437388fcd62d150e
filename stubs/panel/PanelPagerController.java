package panel;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Stand-in for the pager controller of a sliding-panel screen that is not in the sources: it holds the pager, its
 * indicator and the panel.
 */
public class PanelPagerController {
    public final Object fragment;
    public final Object host;
    public final ViewPager2 pager;
    public final LinearLayout indicator;
    public final SlidingUpPanelLayout panel;

    public PanelPagerController(Object fragment, Object host, ViewPager2 pager, LinearLayout indicator, SlidingUpPanelLayout panel) {
        this.fragment = fragment;
        this.host = host;
        this.pager = pager;
        this.indicator = indicator;
        this.panel = panel;
    }
}
