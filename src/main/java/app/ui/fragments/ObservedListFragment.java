/*
 * Supplies a new kind 0 FragmentObserver, bound to this fragment, as its primary observer.
 */
package app.ui.fragments;

import androidx.lifecycle.Observer;

public abstract class ObservedListFragment extends ModuleListFragment2 {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final Observer getPrimaryObserver() {
        return new FragmentObserver(this, 0);
    }
}
