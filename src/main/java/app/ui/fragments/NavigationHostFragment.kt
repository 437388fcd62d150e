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
        if (navController.g() != null) {
            return
        }

        // Set the graph and register the destination listener
        // on the NavController
        navController.u(
            navController.B.value.b(startDestinationId),
            args
        )
        val controller = navController
        val listener = NavDestinationListener(this)
        // The listener is added only on the first call, because later calls return early above.
        controller.p.add(listener)
        val backQueue = controller.g
        if (!backQueue.isEmpty()) {
            // Report the current destination to the new listener right away
            val lastEntry = backQueue.last()
            val destination = lastEntry.b
            lastEntry.a()
            listener.a(controller, destination)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments Bundle becomes an empty one, so initNavigation never receives null.
        initNavigation(arguments ?: Bundle())
    }
}
