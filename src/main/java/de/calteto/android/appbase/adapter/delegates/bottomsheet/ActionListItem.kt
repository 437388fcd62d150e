/*
 * Pairs a DecoratableAction with a display title and makes the pair parcelable, with the action's
 * own parcel nested before the title.
 */
package de.calteto.android.appbase.adapter.delegates.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.bridge.ParcelableFactory
import de.calteto.android.appbase.adapter.actions.DecoratableAction

data class ActionListItem(val actionItem: DecoratableAction, val title: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The action is written first and the title second, so a reader must take them back in
        // this same order.
        dest.writeParcelable(actionItem, flags)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionListItem> = ParcelableFactory(21) as Parcelable.Creator<ActionListItem>
    }
}
