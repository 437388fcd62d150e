package de.calteto.android.domain.consts

import kotlinx.parcelize.Parcelize

/**
 * Podcast list system name identified by a dynamic name.
 *
 * [identifier] is the given dynamic name.
 */
@Parcelize
data class DynamicPodcastListSystemName @JvmOverloads constructor(
    private val dynamicName: String,
    private val defaultDisplayType: DisplayType = DisplayType.CAROUSEL
) : PodcastListSystemName {

    /**
     * Returns the dynamic name unchanged. Java callers may omit the display type, which then
     * defaults to CAROUSEL.
     */
    override fun getIdentifier(): String
        = dynamicName

    override fun getDefaultDisplayType(): DisplayType = defaultDisplayType

    override fun associatedType(): PlayableType = toPlayableType(this)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Dynamic names always report API interest.
     */
    override fun hasApiInterest(): Boolean {
        return true
    }
}
