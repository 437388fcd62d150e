// Stand-in for Airship (not served by the registry); written from the app's callers. The value an action runs with, a JSON value; parcelable as its JsonValue.
package com.urbanairship.actions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.json.JsonValue;

public class ActionValue implements Parcelable {

    @NonNull
    private final JsonValue jsonValue;

    public ActionValue(@Nullable JsonValue jsonValue) {
        this.jsonValue = jsonValue == null ? JsonValue.NULL : jsonValue;
    }

    @NonNull
    public JsonValue toJsonValue() {
        return jsonValue;
    }

    @Nullable
    public String getString() {
        return jsonValue.getString();
    }

    @NonNull
    @Override
    public String toString() {
        return jsonValue.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(jsonValue, flags);
    }
}
