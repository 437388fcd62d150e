/*
 * Preview list of the user's station favourites that loads at most limit items and links to the
 * full favourites screen. onViewCreated sets the title, wires the click on the secondary text view
 * and observes fetchStationFavorites. Each result goes through onFavoritesResource into the list,
 * while header data decides whether the footer link shows. showAllContent and
 * reloadWithScrollPosition both navigate to the full screen, passing the scroll position in the
 * arguments.
 */
package app.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.models.HeaderData
import de.calteto.getpodcast.R
import logging.Logging
import androidx.navigation.Navigation
import app.data.Resource
import androidx.paging.PagedList

class StationFavoritesFragment2 : BaseListFragment2() {

    companion object {}


    override fun showAllContent() {
        // Position 0 opens the full list at its top.
        reloadWithScrollPosition(0)
    }

    /**
     * A null or blank title falls back to the your_favorites string resource.
     */
    override fun getDefaultTitle(): String =
        if (title.isNullOrBlank()) getString(R.string.your_favorites) else title!!

    override fun getStateStore() = Module.STATIONS_MY_FAVORITES

    override fun applyHeaderData( headerData: Resource<HeaderData>) {
        super.applyHeaderData(headerData)
        val data = headerData.data
        if (data != null) {
            //only show the footer message if there are more items than initially displayed
            if (data.totalCount > limit) {
                if (!TextUtils.isEmpty(footerText)) {
                    (binding!!.secondary as TextView).text = footerText
                    (binding!!.secondary as TextView).visibility = View.VISIBLE
                }
            } else {
                //hide it
                (binding!!.secondary as TextView).visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.secondary as TextView).setOnClickListener(com.google.android.material.datepicker.v_2(this, 21))

        updateTitle(title)
        val favoritesViewModel = contentRepository
        val limit = this.limit
        val log = Logging.tree
        log.tag("m")
        log.debug("getStationFavorites called with limit = [%d]", limit)
        // The fetch is bounded by limit, so only the first favourites load here.
        favoritesViewModel.contentRepository.fetchStationFavorites(null, limit)
            .observe(viewLifecycleOwner, androidx.navigation.fragment.h_2({ value: Any? -> onFavoritesResource(value as Resource<*>) }, 10))
        observePlayableList()
    }

    /** The station favourites arrived (kind 18 of the merged data callback). */
    fun onFavoritesResource(resource: Resource<*>) {
        Logging.logger.debug("observe getStationFavorites -> [%s]", resource)
        applyListData(resource as Resource<PagedList<*>>, false)
        val list = resource.data as PagedList<*>?
        if (list != null && list.size == 1) {
            adapter.notifyItemChanged(0)
        }
    }

    //opens the full favorites screen at the given scroll position
    fun reloadWithScrollPosition(position: Int) {
        // Does nothing without a view, since the nav controller is found from it.
        if (view != null) {
            val args = com.google.android.gms.internal.measurement.m4_2.c(systemName, true, title)
            args.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", position)
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.nav_fragment_station_favorites_full,
                    args,
                    com.google.android.gms.internal.measurement.m4_2.d
                )
        }
    }
}
