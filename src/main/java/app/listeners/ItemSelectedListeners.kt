package app.listeners

import android.view.MenuItem
import app.radio.ui.MainActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * The bottom bar's item listener of the main screen (kind 8): selecting an item shows its page;
 * selecting the shown item again takes its page back to its first destination, unless the
 * selection came from a navigation to a destination (hostNavigationPending).
 */
class ItemSelectedListeners(
    @JvmField val activity: MainActivity,
    private val kind: Int,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val page = activity.getPageForId(item.itemId)
        if (page !== activity.activePage) {
            activity.activePage = page
            activity.showPage(page)
        } else if (!activity.hostNavigationPending) {
            page.navController.popBackStack(page.navController.graph.startDestinationId, false)
        }
        activity.hostNavigationPending = false
        return true
    }
}
