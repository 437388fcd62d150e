package app.ui.fragments

import androidx.navigation.Navigation
import app.navigation.HostNavigator
import app.tracking3.Screen
import logging.Logging
import tracking.ScreenTracker

/**
 * Base layer for all app screens.
 */
abstract class DefaultScreenFragment : InsetsFragment(), app.ui.fragments.ScreenCallbacks {
    /**
     *
     * @return The [Screen] associated with the class of this fragment instance, or null if there is none
     */
    override fun getScreenType(): Screen? {
            // The first screen whose class list matches wins, in map iteration order. No match
            // logs a warning and gives null.
            for ((key, value) in ScreenTracker.screenFragments) {
                for (fragment in value) {
                    // check if the current object is an instance of class fragment
                    if (fragment.isInstance(this)) {
                        Logging.logger.tag("b")
                        Logging.logger.verbose(
                                "getScreenFromClass result: [%s]", key)
                        return key
                    }
                }
            }

            Logging.logger.tag("b")
            Logging.logger.warn(
                    "Class [%s] is not associated with a screen name yet. Are you sure this is a screen?",
                    this)
            return null
        }

    protected var isScreenSelected: Boolean = true

    open val isVisibleToUser: Boolean
        get() {
            // requireView and findNavController throw IllegalStateException when there is no view
            // or no navigation (the onboarding screens). That case counts as not visible.
            return try {
                val destinationId = Navigation.findNavController(requireView()).currentDestination!!.id
                (requireActivity() as HostNavigator).isActivePage(destinationId)
            } catch (e: IllegalStateException) {
                false
            }
        }

    /**
     * @param screen The (new) screen to open
     */
    protected open fun openScreen(screen: Screen) {
        ScreenTracker.trackScreenChange(requireActivity(), screen)
    }

    override fun onStationsRefreshed() {
        // no op
    }

    override fun onResume() {
        super.onResume()

        // Reports once per start. onStop sets the flag again so the next onResume reports once
        // more.
        if (isScreenSelected && isVisibleToUser) {
            isScreenSelected = false

            onStationsRefreshed()
            onPlaybackRequested()
        }
    }

    override fun onStop() {
        super.onStop()

        isScreenSelected = true
    }

    /**
     * Reports this screen if the fragment is resumed and visible to the user.
     */
    override fun onPlaybackRequested() {
        Logging.logger.tag(TAG)
        Logging.logger.debug(
                "onScreenSelectedByUser called on [%s]", this)

        // Nothing is reported unless the fragment is resumed, has a screen type and is visible.
        if (!isResumed) return

        getScreenType()?.let {
            if (isVisibleToUser) {
                openScreen(it)
            }
        }
    }

    protected companion object {
        private const val TAG = "DefaultScreenFragment"
    }

}
