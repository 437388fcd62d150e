// Stand-in for Airship (not served by the registry); written from the app's callers. The delay of an automation schedule: seconds, the app state and screens it waits for, and a
// region.
package com.urbanairship.automation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDelay implements Parcelable {

    public static final int APP_STATE_ANY = 1;

    public final long seconds;
    @NonNull
    public final List<String> screens;
    public final int appState;
    @Nullable
    public final String regionId;

    public ScheduleDelay(long seconds, @NonNull List<String> screens, int appState, @Nullable String regionId) {
        this.seconds = seconds;
        this.screens = screens;
        this.appState = appState;
        this.regionId = regionId;
    }

    public ScheduleDelay(@NonNull Parcel in) {
        this.seconds = in.readLong();
        ArrayList<String> list = new ArrayList<>();
        in.readStringList(list);
        this.screens = list;
        this.appState = in.readInt();
        this.regionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(seconds);
        dest.writeStringList(screens);
        dest.writeInt(appState);
        dest.writeString(regionId);
    }
}
