/*
 * A navigation host whose root view is a bare CoordinatorLayout, with requests to show a
 * destination passing through navigateToDestination. That method waits until the fragment has
 * reached CREATED and lets the inherited initNavigation set the graph once. It then either
 * navigates to a different destination or, if that destination is already shown, pushes a search
 * term and an initial tab into the fragments already on screen. State is read back from the
 * navigation controller and the child fragment manager. When the fragment becomes visible again,
 * the topmost page is told to refresh.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.gms.internal.measurement.m4_2
import logging.Logging

class NavigationPageFragment : NavigationHostFragment() {
    /**
     * Lazy, so the arguments are read on first use, and requireArguments throws at that point if
     * none were set.
     */
    private val homeDestinationId: Int by lazy { requireArguments().getInt("home_destination_id") }
    private val startTabId: Int by lazy { requireArguments().getInt("start_tab_id") }
    private val searchTabId: Int by lazy { requireArguments().getInt("search_tab_id") }

    val currentPage: ScreenCallbacks?
        get() {
            if (!isAdded) {
                return null
            }
            val fragments = childFragmentManager.fragments
            // Only the first child fragment is considered: with no children, or a first child that
            // is not ScreenCallbacks, the result is null.
            return if (fragments.size > 0 && fragments[0] is ScreenCallbacks)
                fragments[0] as ScreenCallbacks
            else
                null
        }

    /**
     * The id of the destination this page shows, or 0 before its navigation is set up.
     */
    fun getCurrentPageId(): Int = navController.currentDestination?.id ?: 0

    /**
     * Class names of the fragment destinations of this page's navigation graph, empty before the
     * graph is set.
     */
    val hostList: List<String>
        get() {
            // Reading navController.graph throws while no graph is set, and currentDestination is
            // null until then, so this guard avoids that.
            if (navController.currentDestination == null) {
                return emptyList()
            }
            // NavGraph iterates its direct nodes, and mapNotNull drops every node that is not a
            // fragment destination, such as nested graphs.
            return navController.graph.mapNotNull { (it as? FragmentNavigator.Destination)?.className }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout carries the fragment's own id, so destination fragments placed in the
        // container with that id end up in this view.
        return CoordinatorLayout(inflater.context, null).apply { id = this@NavigationPageFragment.id }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logging.logger.tag("NavigationPageFragment")
        Logging.logger.debug("onHiddenChanged called on [%s] with: hidden = [%s]", this, hidden)
        if (!hidden) {
            val currentPage = currentPage
            Logging.logger.tag("NavigationPageFragment")
            Logging.logger.verbose("on visible with topmost: [%s]", currentPage)
            // Runs only on the switch to visible, and does nothing when there is no
            // ScreenCallbacks page.
            currentPage?.onStationsRefreshed()
        }
    }

    fun navigateToDestination(destinationId: Int, args: Bundle?, animated: Boolean) {
        Logging.logger.tag("NavigationPageFragment")
        Logging.logger.debug("goToDestination with destinationId = {%s}", destinationId)

        // This check is needed to make sure we wait for
        // the initial "onCreated" cycle to complete
        // before we try to navigate.
        val lifecycleState = lifecycle.currentState
        // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so both
        // INITIALIZED and DESTROYED return here without navigating.
        if (lifecycleState.ordinal < Lifecycle.State.CREATED.ordinal) {
            Logging.logger.tag("NavigationPageFragment")
            Logging.logger.warn("goToDestination: Host not initialised, cannot navigate yet")
            return
        }

        // Initialize if needed
        initNavigation(args ?: Bundle())

        // Check if current destination already matches the wanted one
        val currentDestination = navController.currentDestination!!
        // When args is non-null, this same bundle is passed on, and gotoNewDestination writes its
        // animation flag into the caller's bundle.
        val finalArgs = args ?: Bundle()
        // For example, if destination 5 is shown, a request for 7 navigates, while a request for 5
        // only updates the fragments already shown and adds no back-stack entry.
        if (currentDestination.id != destinationId) {
            gotoNewDestination(destinationId, finalArgs, animated)
        } else {
            updateCurrentDestination(finalArgs)
        }
    }

    private fun gotoNewDestination(destinationId: Int, args: Bundle, animated: Boolean) {
        Logging.logger.tag("NavigationPageFragment")
        Logging.logger.debug("gotoNewDestination called with: destinationId = $destinationId, bundle = $args, animated = $animated")

        // Stays null when not animated, so navigate then uses default options.
        var navOptions: NavOptions? = null
        if (animated) {
            navOptions = m4_2.d
        }
        // Stored inverted: animated = false writes true under this key.
        args.putBoolean("BUNDLE_KEY_WITHOUT_ANIMATION", !animated)
        navController.navigate(destinationId, args, navOptions)
    }

    private fun updateCurrentDestination(args: Bundle) {
        Logging.logger.tag("NavigationPageFragment")
        Logging.logger.debug("updateCurrentDestination called with: bundle = %s", args)

        // context is null once the fragment is detached, and then nothing is updated.
        if (context == null || childFragmentManager.fragments.isNullOrEmpty()) {
            return
        }

        // Search terms go only to top-level children, while tab selection is looked for one level
        // deeper, in each child's own child fragments; an initial tab of 0 means none.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is ToolbarFirstLevelFragment) {
                val searchTerm = args.getString("BUNDLE_KEY_SEARCH_TERM", null)
                if (searchTerm != null) {
                    fragment.performSearch(searchTerm)
                }
            }

            for (childFragment in fragment.childFragmentManager.fragments) {
                if (childFragment is ContentPagerFragment) {
                    val initialTabId = args.getInt("BUNDLE_KEY_INITIAL_TAB", 0)
                    if (initialTabId != 0) {
                        childFragment.selectTab(initialTabId)
                    }
                }
            }
        }
    }

    /**
     * False before the graph is set, because there is no current destination then.
     */
    val isHomeDestination: Boolean
        get() = navController.currentDestination != null &&
                navController.currentDestination!!.id == homeDestinationId
}
