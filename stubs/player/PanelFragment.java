package player;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for a sliding-panel player screen that is not in the sources (app.layout.SuspendTask kind 14 builds its
 * pager controller from its host and binding).
 */
public class PanelFragment extends Fragment {
    public Object host;

    public Binding binding;

    public Object panelHost() {
        return host;
    }

    public Binding requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("binding is only valid while the view exists");
        }
        return binding;
    }

    /** The views kind 14 reads. */
    public static class Binding {
        public Object viewPager;
        public Object pagerIndicator;
        public Object slidingPanel;
    }
}
