/*
 * Lists the result kinds a search can ask for, as a parcelable ListSystemName that is shown as a
 * list and identified by its constant name.
 */
package de.calteto.android.domain.consts

import kotlinx.parcelize.Parcelize

/**
 * Represents the actual, desired type of objects listed after a search query
 */
@Parcelize
enum class SearchType : ListSystemName {
    SEARCH_ALL,
    SEARCH_STATIONS,
    SEARCH_PODCASTS,
    SEARCH_EPISODES;

    override fun getDefaultDisplayType(): DisplayType
        = DisplayType.LIST

    override fun associatedType(): PlayableType {
        return when (this) {
            SEARCH_STATIONS -> PlayableType.STATION
            SEARCH_PODCASTS -> PlayableType.PODCAST
            // SEARCH_ALL and SEARCH_EPISODES have no single PlayableType, so asking them for one
            // throws.
            SEARCH_EPISODES, SEARCH_ALL -> throw IllegalStateException("$this does not imply a PlayableType")
        }
    }

    override fun hasApiInterest(): Boolean {
        return true
    }

    override fun getIdentifier(): String
        = name

    override fun describeContents(): Int {
        return 0
    }
}
