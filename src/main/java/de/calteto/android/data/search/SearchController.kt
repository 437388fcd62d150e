/*
 * Turns keystrokes in a search field into debounced search submissions. Each text change cancels
 * any pending submission; texts of at least three characters schedule an automatic submit after a
 * delay read from remote config, while one- and two-character texts wait for an explicit submit
 * action. A submission trims the term, skips it if it equals the last published term unless
 * forced, notifies the listener, publishes the term through LiveData and logs a search event for
 * non-empty terms. All of this runs on the thread whose Looper was current when the controller was
 * built.
 */
package de.calteto.android.data.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.tracking.events.AnalyticsTracker
import de.calteto.android.data.datasources.RemoteConfigManager
import logging.Logging

/**
 * Provides means to debounce the user search input and pass search terms to implementers.
 */
class SearchController {

    // region Interfaces
    interface SubmitListener {
        /**
         * Called with the trimmed term just before it is published to searchTermUpdates.
         */
        fun willSubmit(searchTerm: String)
    }
    // endregion

    // region Members
    private val searchDelayHandler = Handler(checkNotNull(Looper.myLooper()))
    /**
     * Holds the last submitted trimmed term; it is also the comparison value used to drop repeated
     * submissions.
     */
    private val searchTermLiveData = MutableLiveData<String>()

    private var currentQuery: String = ""
    /**
     * Read once at construction, so later remote config changes do not affect an existing
     * controller.
     */
    private val searchSubmitDelay: Long = RemoteConfigManager.getSearchSubmitDelay()

    val searchTermUpdates: LiveData<String>
        get() = searchTermLiveData
    // endregion

    // region Cancel Methods
    fun onActionCancel() {
        // Dropping every queued callback cancels a pending automatic submit.
        searchDelayHandler.removeCallbacksAndMessages(null)
    }
    // endregion

    // region View Object Lifecycle
    fun onActionSubmit(context: Context?, listener: SubmitListener) {
        // Queries too short for the auto search are only submitted on explicit action
        val queryLength = currentQuery.length
        // The range is 1 until 3, so only lengths 1 and 2 pass; "abc" is skipped here because the
        // delayed auto search already covers it.
        if (queryLength in MINIMUM_SEARCH_TERM_LENGTH until MINIMUM_AUTO_SEARCH_LENGTH) {
            Logging.log("onActionSubmit submits: [%s]", currentQuery)
            onQueryTextSubmit(context, currentQuery, false, listener)
        }
    }

    fun onQueryTextChange(context: Context?, newText: String, listener: SubmitListener) {
        currentQuery = newText
        // Cancels the earlier pending submit so only the latest text can fire.
        searchDelayHandler.removeCallbacksAndMessages(null)
        if (currentQuery.isEmpty()) {
            // If the user clears the search field completely, we pass this directly to the listener
            onQueryTextSubmit(context, currentQuery, false, listener)
        } else if (currentQuery.length >= MINIMUM_AUTO_SEARCH_LENGTH) {
            // Typing "r", "ra", "rad" quickly schedules only one submit, for "rad", after the
            // delay.
            enqueueAutoSearch(context, currentQuery, listener)
        }
    }
    // endregion

    // region Helper Methods
    fun onQueryTextSubmit(context: Context?, query: String, force: Boolean = false, listener: SubmitListener?) {
        currentQuery = query
        Logging.log(
            "onQueryTextSubmit called with: searchTerm = [%s], force = [%s]",
            query,
            force
        )
        // Strips spaces and all control characters at both ends.
        val trimmedSearchTerm = query.trim { it <= ' ' }
        // After "rock" has been submitted, "rock " trims to the same term and is ignored unless
        // force is true.
        if (force || trimmedSearchTerm != searchTermLiveData.value) {
            // The listener is notified before observers of searchTermUpdates see the new value.
            listener?.willSubmit(trimmedSearchTerm)
            searchTermLiveData.value = trimmedSearchTerm

            // Tracking
            if (trimmedSearchTerm.isNotEmpty()) {
                // Tracking is skipped for an empty term, so clearing the field only publishes the
                // empty string.
                AnalyticsTracker.logCall("trackSearch", trimmedSearchTerm)
                val arguments = Bundle()
                arguments.putString("search_term", Analytics.truncate(
                    trimmedSearchTerm
                ))
                Analytics.logEvent(context, "search", arguments)
            }
        }
    }

    private fun enqueueAutoSearch(context: Context?, query: String, listener: SubmitListener) {
        searchDelayHandler.removeCallbacksAndMessages(null)

        // The closure captures the query at scheduling time, not whatever currentQuery holds when
        // it runs.
        searchDelayHandler.postDelayed({
            onQueryTextSubmit(context, query, false, listener)
        }, searchSubmitDelay)
    }
    // endregion

    companion object {
        /**
         * Together these split explicit-only lengths (1 to 2) from auto-searched lengths (3 and
         * up).
         */
        const val MINIMUM_SEARCH_TERM_LENGTH = 1
        const val MINIMUM_AUTO_SEARCH_LENGTH = 3
    }
}
