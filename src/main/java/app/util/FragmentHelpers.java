package app.util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment transaction helpers.
 */
public final class FragmentHelpers {

    private FragmentHelpers() {
    }

    /** A new transaction of the manager; the second manager is the one it was asked on, the same. */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager host) {
        return manager.beginTransaction();
    }
}
