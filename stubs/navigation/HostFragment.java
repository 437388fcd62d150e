package navigation;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the navigation library's host fragment as app.layout.SuspendTask kind 7 reads it (the library keeps
 * graphId private and onCreateNavHostController protected): the graph id and the hook the new controller is handed to.
 */
public class HostFragment extends Fragment {
    public int graphId;

    public void onCreateNavHostController(HostController controller) {
    }
}
