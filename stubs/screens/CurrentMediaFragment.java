package screens;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for a current-media screen that is not in the sources; app.layout.SuspendTask kind 16 reads its view
 * model factory.
 */
public class CurrentMediaFragment extends Fragment {
    public Object currentMediaViewModelFactory;
}
