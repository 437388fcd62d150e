// Stand-in for Airship's com.urbanairship.push.PushMessage (Airship is not served by the registry);
// written from the app's callers: a received push, kept as its bundle of string extras.
package com.urbanairship.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class PushMessage implements Parcelable {

    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    public static final String REMOTE_DATA_UPDATE_KEY = "com.urbanairship.remote-data.update";

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            Bundle bundle = in.readBundle(PushMessage.class.getClassLoader());
            return new PushMessage(bundle == null ? new Bundle() : bundle);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    private final Bundle pushBundle;

    public PushMessage(@NonNull Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    /** The push payload as Airship received it. */
    @NonNull
    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }

    public boolean containsKey(@NonNull String key) {
        return pushBundle.containsKey(key);
    }

    @Nullable
    public String getExtra(@NonNull String key) {
        return pushBundle.getString(key);
    }

    @NonNull
    public String getExtra(@NonNull String key, @NonNull String defaultValue) {
        String value = getExtra(key);
        return value == null ? defaultValue : value;
    }

    @Nullable
    public String getSendId() {
        return pushBundle.getString(EXTRA_SEND_ID);
    }

    public boolean isRemoteDataUpdate() {
        return pushBundle.containsKey(REMOTE_DATA_UPDATE_KEY);
    }

    /** The string extras as a JSON map. */
    @NonNull
    public JsonMap getExtras() {
        Map<String, JsonValue> map = new HashMap<>();
        for (String key : pushBundle.keySet()) {
            Object value = pushBundle.get(key);
            if (value instanceof String) {
                map.put(key, JsonValue.wrapOpt(value));
            }
        }
        return new JsonMap(map);
    }

    @NonNull
    @Override
    public String toString() {
        return pushBundle.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeBundle(pushBundle);
    }
}
