/*
 * Loads a list that depends on the device location. On view creation it checks the coarse-location
 * permission. Without it, it asks for the permission and loads right away with a null location.
 * With it, it requests the fused provider's last known location and loads with that. Each load
 * replaces listLiveData with createLiveData(location) and attaches the one observer created in
 * onCreate, bound to the view lifecycle. Selecting media starts playback from the playables in the
 * loaded header item.
 */
package app.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.di.AppComponentImpl
import app.review.LiveDataDispatcher
import app.review.SuccessListener
import functions.UnaryFunction
import app.ui.fragments2.PlaybackQueueHelper
import app.ui2.PagedListFactory
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.getpodcast.R
import logging.Logging

abstract class LocationListFragment : FavoriteableFragment() {
    //region Methods
    protected abstract fun createLiveData(location: Location?): LiveData<*>

    /**
     * Requires listObserver from onCreate; returns early without a view, for example when a
     * location result arrives after the view was destroyed.
     */
    fun loadLocalList(location: Location?) {
        Logging.logger.debug(
                "doLoadLocalList called with: location = [%s]", location)

        if (view == null) {
            return
        }

        // The previous source is detached first, so only one LiveData feeds the list at a time.
        if (listLiveData != null && listObserver != null && view != null) {
            listLiveData!!.removeObserver(listObserver!!)
        }

        listLiveData = createLiveData(location)
        // Observing with viewLifecycleOwner also removes the observer automatically when the view
        // is destroyed.
        listLiveData!!.observe(viewLifecycleOwner, listObserver!!)
    }

    private fun requestLocation(permissionGranted: Boolean) {
        if (permissionGranted) {
            // lastLocation can succeed with a null location when no recent fix exists, and
            // loadLocalList then receives null, as in the no-permission case.
            val locationTask =
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireContext()).lastLocation

            // Activity-scoped Task listeners are removed when the activity stops, so no callback
            // arrives after that.
            locationTask.addOnSuccessListener(requireActivity(),
                           SuccessListener(object : UnaryFunction<Any?, Unit> {
                               // kind 13 of the merged data callback: the last location arrived
                               override fun invoke(p1: Any?) {
                                   val location = p1 as Location?
                                   Logging.logger.verbose("getLastLocation success: [%s]", location)
                                   loadLocalList(location)
                               }
                           }, 1))

            // Cancellation and failure are both passed to a LocationCallback created with this
            // fragment.
            locationTask.addOnCanceledListener(requireActivity(), LocationCallback(this))

            locationTask.addOnFailureListener(requireActivity(),
                           LocationCallback(this))
        } else {
            loadLocalList(null as Location?)
        }
    }

    //endregion

    override fun injectDependencies(component: AppComponentImpl) {
        component.injectMembers(this)
    }

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before any view exists so that loadLocalList can always dereference
        // listObserver.
        listObserver = LiveDataDispatcher(this, 7)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (headerItem != null) {
            showHeader()
        }

        // check the location permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                                        Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            // The list loads with a null location while the permission dialog is open; a later
            // grant reloads it in onRequestPermissionsResult.
            requestPermissions(
                    arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION),
                    PERMISSION_REQUEST_LOCATION)

            requestLocation(false)
        } else {
            requestLocation(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults array means the request was interrupted; a denial keeps the list
        // loaded without a location.
        if (requestCode == PERMISSION_REQUEST_LOCATION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logging.logger.verbose("location permission granted")

                requestLocation(true)
            }
        }
    }

    //endregion
    override fun onMediaSelected(identifier: MediaIdentifier?) {
        adapter?.mediaIdentifier = identifier

        // A blank title falls back to the default local stations title. headerItem!! requires the
        // list to be loaded before a selection.
        PlaybackQueueHelper.playPlayableFromList(
                activity,
                PagedListFactory.filterPlayables(headerItem!!) as List<de.calteto.android.domain.models.Playable>,
                identifier,
                if (title.isNullOrBlank()) getString(R.string.list_title_default_stations_local)
                else title!!,
                this,
                playerListener)
    }

    private companion object {
        /**
         * The request code passed to requestPermissions must match the one checked in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_LOCATION = 4
    }
}
