package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * Tells whether a fragment belongs to the destinations hosted by the active page.
 */
public interface FragmentHostChecker {
    boolean isHostedFragment(Fragment fragment);
}
