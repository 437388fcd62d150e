/*
 * Back-press callback that uses a kind code to pick one of four actions. The target field holds
 * the object that action works on: a one-argument function, a FragmentManager, a back-stack host
 * or a toolbar fragment. Each constructor pairs a target with its kind and passes the initial
 * enabled flag to the superclass.
 */
package androidx.activity;

import androidx.fragment.app.FragmentManager;

import backstack.BackStackHost;
import app.ui.fragments.ToolbarFirstLevelFragment;
import functions.OneArgFunction;
import logging.LogTree;
import logging.Logging;
import app.nav.DispatchFunction;

public final class BackPressedAction extends OnBackPressedCallback {

    public final int kind;
    /**
     * The runtime type of target must match the cast its kind makes in handleOnBackPressed, or
     * that method throws ClassCastException.
     */
    public final Object target;

    public BackPressedAction(final Object target, final int kind) {
        super(false);
        this.target = target;
        this.kind = kind;
    }

    public BackPressedAction(final boolean initialEnabled) {
        super(initialEnabled);
        // Binds to the shared DispatchFunction.backCallback, which receives this callback object
        // on each press.
        this.target = DispatchFunction.backCallback;
        this.kind = 0;
    }

    public BackPressedAction(final FragmentManager fragmentManager) {
        super(false);
        this.target = fragmentManager;
        this.kind = 1;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                OneArgFunction callback = (OneArgFunction) this.target;
                callback.invoke(this);
                return;
            case 1:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                // Pending transactions run first, so the enabled check and the pop below act on
                // the current back stack.
                fragmentManager.execPendingActions(true);
                if (fragmentManager.onBackPressedCallback.enabled) {
                    fragmentManager.popBackStackImmediate();
                    return;
                }
                // When the manager's own callback is disabled, the press goes to the manager's
                // dispatcher instead of popping.
                fragmentManager.onBackPressedDispatcher.onBackPressed();
                return;
            case 2:
                ((BackStackHost) this.target).navigateBack();
                return;
            default:
                LogTree forest = Logging.forest;
                forest.tag("ToolbarFirstLevelFragment");
                forest.log("handleOnBackPressed called");
                ((ToolbarFirstLevelFragment) this.target).clearSearchView(false);
                // The callback disables itself once the search view is cleared, so it acts on a
                // single press until something enables it again.
                setEnabled(false);
                return;
        }
    }
}
