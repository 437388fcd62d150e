package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment

open class NavigationHostFragment : NavHostFragment() {
    /**
     * Read on first use. requireArguments throws if the fragment was created without arguments.
     */
    private val startDestinationId: Int by lazy { requireArguments().getInt("start_destination_id") }

    fun initNavigation(args: Bundle) {
        // Only set up once, while no destination is shown yet
        if (navController.currentDestination != null) {
            return
        }

        // Set the graph and register the destination listener
        // on the NavController
        navController.setGraph(
            navController.navInflater.inflate(startDestinationId),
            args
        )
        val controller = navController
        val listener = NavDestinationListener(this)
        // The listener is added only on the first call, because later calls return early above.
        // Adding it reports the current destination to it right away.
        controller.addOnDestinationChangedListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments Bundle becomes an empty one, so initNavigation never receives null.
        initNavigation(arguments ?: Bundle())
    }
}
