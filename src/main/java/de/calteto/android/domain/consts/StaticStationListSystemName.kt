/*
 * Defines the fixed set of station list kinds. Each constant has a default display type and an
 * API-interest flag, served through StationListSystemName. Parceling stores only the constant
 * name, and CREATOR resolves it back with valueOf, so the written and read names must match
 * exactly.
 */
package de.calteto.android.domain.consts

import android.os.Parcel
import android.os.Parcelable

enum class StaticStationListSystemName(
    private val defaultDisplayType: DisplayType,
    private val hasApiInterest: Boolean
) : StationListSystemName {
    STATIONS_TOP(DisplayType.LIST, true),
    STATIONS_TRENDING(DisplayType.CAROUSEL, true),
    STATIONS_MY_REGION(DisplayType.CAROUSEL, true),

    LAST_LISTENED_STATIONS(DisplayType.CAROUSEL, false),
    STATIONS_MY_FAVOURITES(DisplayType.LIST, false),
    STATIONS_LOCAL(DisplayType.CAROUSEL, true),
    STATIONS_SIMILAR(DisplayType.CAROUSEL, true),
    STATIONS_IN_FAMILY(DisplayType.CAROUSEL, true),
    STATIONS_BY_TAG(DisplayType.LIST, true),
    STATIONS_REMOTE_AD_FREE(DisplayType.CAROUSEL, false);

    override fun getName(): String = name

    override fun getDefaultDisplayType(): DisplayType = defaultDisplayType

    override fun hasApiInterest(): Boolean = this.hasApiInterest

    override fun associatedType(): PlayableType = toPlayableType(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    /**
     * The split literals join into the key mDefaultDisplayType. For example, STATIONS_TOP prints
     * as StaticStationListSystemName{name=STATIONS_TOP, mDefaultDisplayType=LIST} when the display
     * type prints as its name. The API-interest flag is not included.
     */
    override fun toString() = "StaticStationListSystemName{name=$name, m" +
            "DefaultDisplayType=$defaultDisplayType" +
            "}"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StaticStationListSystemName> = Creator()
    }

    class Creator : Parcelable.Creator<StaticStationListSystemName> {
        override fun createFromParcel(parcel: Parcel): StaticStationListSystemName {
            // A null string fails on !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StaticStationListSystemName?> {
            return arrayOfNulls(size)
        }
    }
}
