package app.ui.fragments

import android.view.View
import ui.listeners.StateListener
import ui.state.LoadingState
import ui.state.StatefulView

/**
 * Base screen class offering content visibility control methods. These have to hide or reveal
 * the main content view contained in the screen structure.
 */
abstract class ContentVisibilityFragment : PlayableFragment(), StatefulView {
    //region Fields

    var stateListener: StateListener? = null

    //endregion

    //region Lifecycle
    override fun onDestroy() {
        // Cleared so the listener is not held after the fragment is destroyed.
        stateListener = null

        super.onDestroy()
    }

    open fun hideContent() {
        if (null == view) {
            // ignore, fragment not up
            return
        }

        // The listener hears only real changes. Repeated hide or show calls send nothing.
        if (requireView().visibility == View.GONE) {
            // nothing to do
            return
        }

        requireView().visibility = View.GONE
        notifyStateChanged(LoadingState.HIDDEN)
    }

    open fun showContent() {
        if (null == view) {
            // ignore, fragment not up
            return
        }

        if (requireView().visibility == View.VISIBLE) {
            // nothing to do
            return
        }

        requireView().visibility = View.VISIBLE
        notifyStateChanged(LoadingState.CONTENT)
    }

    /**
     * Only stores the listener. No state is sent until the next hideContent or showContent.
     */
    final override fun render(stateListener: StateListener?) {
        this.stateListener = stateListener
    }

    fun notifyStateChanged(state: LoadingState) {
        // With no listener attached, state changes are dropped.
        stateListener?.onStateChanged(stateStore, state)
    }

    //endregion
}
