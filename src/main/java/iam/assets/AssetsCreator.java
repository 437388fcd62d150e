/*
 * Rebuilds Assets from a Parcel. It reads a metadata JSON string and then a file path, in that
 * order. Metadata that fails to parse becomes an empty map instead of aborting.
 */
package iam.assets;

import android.os.Parcel;
import android.os.Parcelable;

import com.urbanairship.iam.assets.Assets;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.io.File;

import com.urbanairship.json.JsonMap;

import logging.Logs;

public final class AssetsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        JsonMap metadata;
        try {
            // This read must come before the path read, matching the order in which the parcel was
            // written.
            metadata = JsonValue.parseString(parcel.readString()).optMap();
        } catch (JsonException exception) {
            Logs.error(exception, "Failed to parse metadata");
            metadata = JsonMap.EMPTY_MAP;
        }

        return new Assets(new File(parcel.readString()), metadata, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // Gives a typed Assets array of the requested size with all slots null.
        return new Assets[size];
    }
}
