/*
 * Base screen fragment that reports a screen change to ScreenTracker each time it resumes, with
 * the ad, station-refresh and state-store hooks fixed as final no-ops or a constant module.
 */
package app.ui.fragments

import tracking.ScreenTracker
import logging.Logging
import app.tracking2.TrackableModule
import app.tracking.events.DynamicModule
import app.navigation.FragmentHostChecker

abstract class ContentScreenFragment : PlayableFragment(), ScreenActions, ScreenCallbacks {

    final override fun onPlaybackRequested() {
        val log = Logging.tree
        log.tag("ContentScreenFragment")
        log.debug("onScreenSelectedByUser called on [%s]", this)

        // Tracking happens only while resumed, and only when the host activity, which must be a
        // FragmentHostChecker, reports this fragment as hosted.
        if (isResumed)
        {
            if ((requireActivity() as FragmentHostChecker).isHostedFragment(this))
            {
                ScreenTracker.trackScreenChange(requireContext(), getScreenType())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onPlaybackRequested()
    }

    final override fun refreshAdState() {
        // nothing to do here
    }

    final override fun getStateStore(): TrackableModule {
        return DynamicModule("unknown", false)
    }

    final override fun onStationsRefreshed() {
        // nothing to do here
    }
}
