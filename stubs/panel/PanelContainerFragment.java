package panel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for a panel container screen that is not in the sources; app.layout.SuspendTask kind 19 opens a
 * transaction on its fragment manager.
 */
public class PanelContainerFragment extends Fragment {
    public FragmentManager fragmentManager() {
        return getChildFragmentManager();
    }
}
