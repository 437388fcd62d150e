package screens;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for a screen that hosts a navigation graph named in its arguments and is not in the sources
 * (app.layout.SuspendTask kind 18 reads BUNDLE_KEY_NAV_GRAPH).
 */
public class NavGraphFragment extends Fragment {
}
