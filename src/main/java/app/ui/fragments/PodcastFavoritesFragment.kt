/*
 * Lists the podcast favourites. When the view is created, the fragment sets its title and asks the
 * playlist repository for favourites up to limit. It then observes that data for the view's
 * lifetime, and each emission is applied to the list through onFavoritesResource. showAllContent
 * opens the full favourites destination, scrolled to the top.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.h_2
import app.data.Resource
import androidx.paging.PagedList
import com.google.android.gms.internal.measurement.m4_2
import de.calteto.getpodcast.R
import logging.Logging
import androidx.navigation.Navigation

class PodcastFavoritesFragment : BaseListFragment2() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTitle(title)
        val viewModel = contentRepository
        Logging.logger.tag("m")
        Logging.logger.debug("getPodcastFavorites called with limit = [%d]", limit)
        observedData = viewModel.playlistRepository.fetchPodcastFavorites(null, limit)
        // Observation is bound to viewLifecycleOwner, so it ends when the view is destroyed, and
        // the !! relies on the assignment just above.
        observedData!!.observe(viewLifecycleOwner, h_2({ value: Any? -> onFavoritesResource(value as Resource<*>) }, 7))
        observePlayableList()
    }

    /** The podcast favourites arrived (kind 16 of the merged data callback). */
    fun onFavoritesResource(resource: Resource<*>) {
        Logging.logger.debug("observe getPodcastFavorites -> [%s]", resource)
        applyListData(resource as Resource<PagedList<*>>, false)
        // With exactly one item, the first row is re-bound explicitly.
        val list = resource.data as PagedList<*>?
        if (list != null && list.size == 1) {
            adapter.notifyItemChanged(0)
        }
    }

    override fun showAllContent() {
        // If the view is already gone, there is nothing to navigate from and the call is a no-op.
        val rootView = view ?: return

        val args = m4_2.c(systemName, true, title)
        // Scroll position 0 makes the full list open at its top.
        args.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", 0)
        Navigation.findNavController(rootView).navigate(
            R.id.nav_fragment_podcast_favorites_full,
            args,
            m4_2.d
        )
    }

    companion object
}
