/*
 * Enum of My Podcasts actions, parcelled the same way as the bottom-sheet actions. writeToParcel
 * stores only the constant's name, and ParcelableFactory builds the CREATOR.
 */
package de.calteto.android.appbase.adapter.actions

import android.os.Parcel
import android.os.Parcelable
import app.bridge.ParcelableFactory

enum class MyPodcastsActionItem(val value: Int) : DecoratableAction {
    FAVORITES(1), DOWNLOADS(2), PLAYLIST(3);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every constant here reports an arrow, unlike BottomSheetActionItem.
     */
    override fun hasArrow(): Boolean {
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyPodcastsActionItem> = ParcelableFactory(20) as Parcelable.Creator<MyPodcastsActionItem>
    }
}
