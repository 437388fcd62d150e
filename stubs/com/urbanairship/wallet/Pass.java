// Stand-in for Airship (not served by the registry); written from the app's callers. A wallet pass: its id and the URL that opens it.
package com.urbanairship.wallet;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Pass implements Parcelable {

    @Nullable
    public final String id;
    @Nullable
    public final Uri publicUri;

    public Pass(@Nullable String id, @Nullable Uri publicUri) {
        this.id = id;
        this.publicUri = publicUri;
    }

    public Pass(@NonNull Parcel in) {
        this.id = in.readString();
        String uri = in.readString();
        this.publicUri = uri == null ? null : Uri.parse(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(publicUri == null ? null : publicUri.toString());
    }
}
