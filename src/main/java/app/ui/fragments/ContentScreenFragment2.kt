/*
 * Base screen fragment that reports the activity as fully drawn once, refreshes itself on resume,
 * and scrolls its view to the top on request. onStop re-arms needsScreenSelection, so the first
 * resume after each stop runs onPlaybackRequested once. That call tracks the screen change and
 * refreshes only while the fragment is resumed and visible and no expanded sliding panel covers
 * it.
 */
package app.ui.fragments

import android.animation.ObjectAnimator
import logging.Logging
import app.tracking2.TrackableModule
import app.radio.ui.MainActivity
import ui.state.LoadingState
import tracking.ScreenTracker
import app.ui.screen.ScreenEventListener

abstract class ContentScreenFragment2 : ModuleListFragment(), ScreenActions,
    ScreenCallbacks,
    ScreenEventListener {
    var needsScreenSelection = true

    override fun onModuleUpdated(moduleType: TrackableModule, loadingState: LoadingState) {
        super.onModuleUpdated(moduleType, loadingState)
        // isFullyDrawnReported lives in the companion, so only the first non-ad module to reach
        // CONTENT in any instance triggers the report. The flag is set before the call, so a
        // SecurityException is not retried.
        if (loadingState == LoadingState.CONTENT && !moduleType.isAd() && !isFullyDrawnReported) {
            isFullyDrawnReported = true
            val logger = Logging.logger
            logger.tag("e4")
            logger.info("Fully drawn content module: [%s]", moduleType)
            try {
                requireActivity().reportFullyDrawn()
            } catch (e: SecurityException) {
                val errorLogger = Logging.logger
                errorLogger.tag("ContentScreenFragment")
                errorLogger.error(
                    e,
                    "reportFullyDrawn failed, ignoring"
                )
                // ignore
            }
        }
    }

    final override fun refreshAdState() {
        // With a single value, ofInt animates scrollY from its current value to 0 over 1000 ms.
        ObjectAnimator.ofInt(view, "scrollY", 0).setDuration(1000).start()
    }

    final override fun onResume() {
        super.onResume()

        if (needsScreenSelection) {
            needsScreenSelection = false
            onPlaybackRequested()
        }
    }

    final override fun onStop() {
        super.onStop()

        needsScreenSelection = true
    }

    final override fun onStationsRefreshed() {
    }

    final override fun onPlaybackRequested() {
        val logger = Logging.logger
        logger.tag("ContentScreenFragment")
        logger.debug(
            "onScreenSelectedByUser called on [%s]",
            this
        )
        if (!isResumed || !isVisible) {
            return
        }

        // A null navigationListener skips the refresh. A non-null one is cast to MainActivity, so
        // any other type throws ClassCastException.
        if (navigationListener == null || (navigationListener as MainActivity).isSlidingPanelExpanded) {
            return
        }

        ScreenTracker.trackScreenChange(requireActivity(), getScreenType())
        refresh()
    }

    companion object {
        var isFullyDrawnReported = false
    }
}
