package de.calteto.getpodcast.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.radio.ui.MainActivity
import app.ui.fragments.NavigationPageFragment
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.TagType
import de.calteto.android.domain.models.Tag
import de.calteto.getpodcast.R
import tabs.TabHostFragment

/**
 * The launcher: the main shell with the podcast app's bottom-bar pages. Each bottom item has its
 * own [NavigationPageFragment] with its own navigation graph; pages are kept (hidden) while
 * another one is shown.
 */
class GetPodcastActivity : MainActivity() {

    /**
     * A page as deep links use it: its bottom item, its first destination, and navigation in it.
     */
    private inner class Tab(private val menuItemId: Int) : TabHostFragment {
        override fun getMenuItemId(): Int = menuItemId

        override fun getStartDestination(): Int = homeDestinationOf(menuItemId)

        override fun navigate(destinationId: Int, args: Bundle?, animated: Boolean) {
            val page = getPageForId(menuItemId)
            activePage = page
            showPage(page)
            // The page switch is done first: the page left clears its search (ToolbarFirstLevelFragment
            // .onHiddenChanged) before this one searches a term it is handed.
            supportFragmentManager.executePendingTransactions()
            // A page already on the destination only takes a search term or a tab from the arguments
            // (NavigationPageFragment.updateCurrentDestination); one showing another podcast, episode
            // or tag gets the one asked for on top, as a row on the page opens it.
            val shown = page.navController.currentBackStackEntry
            if (shown?.destination?.id == destinationId && args != null && CONTENT_KEYS.any {
                    args.containsKey(it) && args.get(it) != shown.arguments?.get(it) }) {
                page.navController.navigate(destinationId, args)
            } else {
                page.navigateToDestination(destinationId, args, animated)
            }
        }
    }

    /** The page of the first bottom item, shown. */
    fun createMainPage(): NavigationPageFragment {
        val page = getMainHostPage()
        showPage(page)
        return page
    }

    override fun getMainHostPage(): NavigationPageFragment = getPageForId(R.id.host_item_discover)

    /**
     * The page of a bottom item, found by its tag or created (and added hidden) on first use.
     */
    override fun getPageForId(originId: Int): NavigationPageFragment {
        val tag = pageTag(originId)
        val existing = supportFragmentManager.findFragmentByTag(tag)
        if (existing is NavigationPageFragment) {
            return existing
        }
        val page = NavigationPageFragment()
        page.arguments = Bundle().apply {
            putInt("start_destination_id", graphOf(originId))
            putInt("home_destination_id", homeDestinationOf(originId))
            putInt("start_tab_id", originId)
            putInt("search_tab_id", R.id.host_item_search)
            // The start screen's arguments: its module titles name the app (ModulesFragment)
            putString("BUNDLE_KEY_APP_NAME", getString(R.string.app_name_getpodcast))
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, page, tag)
            .hide(page)
            .commitNow()
        return page
    }

    /**
     * Shows the page and hides the others; the shown page gets the system back navigation. A page
     * other than the first leaves one back-stack entry (the one of the page shown before goes), so
     * back on its start returns to the first page (MainActivity.onBackPressed, BackStackListener).
     */
    override fun showPage(page: NavigationPageFragment) {
        supportFragmentManager.popBackStack(PAGE_ENTRY, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = supportFragmentManager.beginTransaction()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is NavigationPageFragment && fragment !== page) {
                transaction.hide(fragment)
            }
        }
        transaction.show(page)
            .setPrimaryNavigationFragment(page)
        if (page !== getMainHostPage()) {
            transaction.addToBackStack(PAGE_ENTRY)
        }
        transaction.commit()
    }

    override fun getCurrentTab(): TabHostFragment = Tab(bottomNavigation().selectedItemId)

    fun getHomeTab(): TabHostFragment = Tab(R.id.host_item_discover)

    fun getPodcastsTab(): TabHostFragment = Tab(R.id.host_item_podcast)

    fun getFavoritesTab(): TabHostFragment = Tab(R.id.host_item_favorites)

    override fun handleDeepLinkAction() {
        requestUserDataDeletion()
    }

    fun openPodcastById(
        identifier: String,
        type: PlayableType,
        autoStart: Boolean,
        autoFavorite: Boolean,
        adAllowed: Boolean
    ) {
        val args = m4_2.d(PlayableIdentifier(identifier, type), autoStart, adAllowed, autoFavorite, false)
        selectAndNavigate(getPodcastsTab(), R.id.nav_fragment_podcast_detail, args)
    }

    fun openPlayable(identifier: String, type: PlayableType, autoStart: Boolean, autoFavorite: Boolean, adAllowed: Boolean) {
        openPodcastById(identifier, type, autoStart, autoFavorite, adAllowed)
    }

    /** The podcasts page at its start. */
    fun openPodcastTop() {
        val tab = getPodcastsTab()
        selectAndNavigate(tab, tab.getStartDestination(), null)
    }

    /** The playables of one tag, given by its system name. */
    fun openTagDetail(tagType: TagType, systemName: String, title: String?) {
        val args = Bundle()
        args.putParcelable("BUNDLE_KEY_TAG", Tag(systemName, tagType, title))
        args.putString("BUNDLE_KEY_TITLE", title)
        selectAndNavigate(getPodcastsTab(), R.id.nav_fragment_playables_by_tag_full, args)
    }

    /** The downloads list on the favourites page. */
    fun openDownloadsPage() {
        selectAndNavigate(getFavoritesTab(), R.id.nav_fragment_episode_downloads_full, null)
    }

    fun showEpisodeDownloads() {
        openDownloadsPage()
    }

    private fun selectAndNavigate(tab: TabHostFragment, destinationId: Int, args: Bundle?) {
        bottomNavigation().selectedItemId = tab.getMenuItemId()
        tab.navigate(destinationId, args, false)
    }

    private fun bottomNavigation(): BottomNavigationView = binding.t as BottomNavigationView

    private fun pageTag(itemId: Int) = "page_$itemId"

    private fun graphOf(itemId: Int): Int = when (itemId) {
        R.id.host_item_podcast -> R.xml.nav_graph_podcast
        R.id.host_item_search -> R.xml.nav_graph_search
        R.id.host_item_favorites -> R.xml.nav_graph_favorites
        else -> R.xml.nav_graph_discover
    }

    private fun homeDestinationOf(itemId: Int): Int = when (itemId) {
        R.id.host_item_podcast -> R.id.nav_fragment_podcast_host
        R.id.host_item_search -> R.id.nav_fragment_search_host
        R.id.host_item_favorites -> R.id.nav_fragment_getpodcast_favorite_host
        else -> R.id.nav_fragment_getpodcast_discover_host
    }

    companion object {
        /** The back-stack entry that a page other than the first leaves. */
        const val PAGE_ENTRY = "page"

        /** The arguments naming what a podcast, episode or tag page shows. */
        private val CONTENT_KEYS = listOf("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
            "BUNDLE_KEY_PODCAST_EPISODE_ID", "BUNDLE_KEY_TAG")
    }
}
