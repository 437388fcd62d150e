/*
 * Defines the fixed set of podcast list kinds. Each constant carries a default display type and a
 * flag for API interest, both returned through the PodcastListSystemName accessors. An instance
 * crosses Parcel boundaries as its constant name alone: writeToParcel stores the name, and CREATOR
 * rebuilds the constant by looking that name up with valueOf.
 */
package de.calteto.android.domain.consts

import android.os.Parcel
import android.os.Parcelable

enum class StaticPodcastListSystemName(private val displayType: DisplayType,
                                       private val hasApiInterest: Boolean) : PodcastListSystemName {
    PODCASTS_TOP(DisplayType.LIST, true),
    TRENDING_PODCASTS(DisplayType.CAROUSEL, true),
    LAST_LISTENED_PODCASTS(DisplayType.CAROUSEL, false),
    LAST_LISTENED_EPISODES(DisplayType.CAROUSEL, false),
    PODCASTS_MY_FAVOURITES(DisplayType.LIST, false),
    PODCASTS_MY_DOWNLOADS(DisplayType.LIST, false),
    PODCASTS_MY_LISTEN_LATERS(DisplayType.LIST, false),

    PODCASTS_SIMILAR_TO_FAVOURITES(DisplayType.CAROUSEL, true),
    PODCASTS_MY_NEW_EPISODES(DisplayType.LIST, true),
    PODCASTS_OF_STATIONS(DisplayType.LIST, true),
    PODCASTS_IN_FAMILIES(DisplayType.CAROUSEL, true),
    PODCASTS_LOCAL(DisplayType.CAROUSEL, true),
    PODCASTS_OF_LOCAL_STATIONS(DisplayType.CAROUSEL, true),

    PODCAST_PLAYLIST(DisplayType.LIST, true),
    PODCASTS_SIMILAR(DisplayType.CAROUSEL, true),
    PODCASTS_DEFAULT(DisplayType.LIST, true);

    override fun getName(): String = name

    override fun getDefaultDisplayType(): DisplayType = displayType

    override fun hasApiInterest(): Boolean = hasApiInterest

    override fun associatedType(): PlayableType = toPlayableType(this)

    override fun describeContents(): Int = 0

    /**
     * Only the name string is written. The display type and flag are not parceled, because reading
     * recovers them from the constant itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StaticPodcastListSystemName> = Creator()
    }

    class Creator : Parcelable.Creator<StaticPodcastListSystemName> {
        override fun createFromParcel(parcel: Parcel): StaticPodcastListSystemName {
            // A null string fails on !!, and a name that matches no constant makes valueOf throw
            // IllegalArgumentException. Renaming a constant therefore stops parcels that carry the
            // old name from being read.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StaticPodcastListSystemName?> {
            return arrayOfNulls(size)
        }
    }
}
