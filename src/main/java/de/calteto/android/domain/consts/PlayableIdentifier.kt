/*
 * Pairs a slug with a PlayableType, for Gson JSON and for hand-written Android parcels.
 * writeToParcel stores the slug and then the type's ordinal, and the parcel constructor reads them
 * back in that same order.
 */
package de.calteto.android.domain.consts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calteto.android.domain.models.Identifier

data class PlayableIdentifier(
    @field:SerializedName(value = "identifierSlug", alternate = ["slug", "mSlug"]) val identifierSlug: String,
    @field:SerializedName(value = "type", alternate = ["playableType", "mPlayableType"]) val type: PlayableType) : Identifier, Parcelable {

    /**
     * An ordinal outside PlayableType's range, such as -1, falls back to STATION; a null slug
     * makes the !! throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt()
        .let { ordinal -> if (ordinal >= 0 && ordinal < PlayableType.values().size) PlayableType.values()[ordinal] else PlayableType.STATION })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifierSlug)
        // Only the ordinal is stored, so reordering PlayableType constants changes what a written
        // parcel decodes to.
        parcel.writeInt(type.ordinal)
    }

    override fun getSlug(): String {
        return identifierSlug
    }

    companion object CREATOR : Parcelable.Creator<PlayableIdentifier> {
        override fun createFromParcel(parcel: Parcel): PlayableIdentifier {
            return PlayableIdentifier(parcel)
        }

        override fun newArray(size: Int): Array<PlayableIdentifier?> {
            return arrayOfNulls(size)
        }
    }
}
