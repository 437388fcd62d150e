/*
 * Enum of bottom-sheet actions that can be put into a Parcel. Each constant writes only its name,
 * not its value, and the CREATOR is supplied by ParcelableFactory.
 */
package de.calteto.android.appbase.adapter.actions

import android.os.Parcel
import android.os.Parcelable
import app.bridge.ParcelableFactory

enum class BottomSheetActionItem(val value: Int) : DecoratableAction {
    AUTO_DOWNLOAD(0), SLEEPTIMER(1), ALARM(2), SHARE(3);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No bottom-sheet action shows an arrow.
     */
    override fun hasArrow(): Boolean {
        return false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetActionItem> = ParcelableFactory(19) as Parcelable.Creator<BottomSheetActionItem>
    }
}
