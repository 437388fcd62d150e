package de.calteto.android.domain.consts

import kotlinx.parcelize.Parcelize

/**
 * Station list system name identified by a Firebase name, shown as a carousel.
 */
@Parcelize
data class FirebaseListSystemName(private val mName: String) : ListSystemName {

    override fun associatedType() = PlayableType.STATION
    override fun getDefaultDisplayType(): DisplayType = DisplayType.CAROUSEL
    /**
     * Unlike the dynamic names, this never reports API interest; the list is always stations shown
     * as a carousel.
     */
    override fun hasApiInterest() = false
    override fun getIdentifier(): String = mName
    override fun describeContents() = 0
}
