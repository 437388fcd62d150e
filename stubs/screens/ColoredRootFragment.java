package screens;

import androidx.fragment.app.Fragment;

import databinding.RootLayoutBinding;

/**
 * Stand-in for a root screen with a coloured background that is not in the sources; app.layout.SuspendTask kind 15
 * inflates its binding.
 */
public class ColoredRootFragment extends Fragment {
    public RootLayoutBinding binding;
}
