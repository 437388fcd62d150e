/*
 * Parcelable creator that rebuilds a DisplayArgsLoader from a parcel and makes typed
 * DisplayArgsLoader arrays of the requested size.
 */
package app.layout2;

import android.os.Parcel;
import android.os.Parcelable;

import com.urbanairship.android.layout.display.DisplayArgsLoader;

public final class DisplayArgsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DisplayArgsLoader(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DisplayArgsLoader[size];
    }
}
