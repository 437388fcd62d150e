// Stand-in for Airship's com.urbanairship.json.JsonSerializable (Airship is not served by the
// registry); written from the app's callers: a value that can give itself as JSON.
package com.urbanairship.json;

import androidx.annotation.NonNull;

public interface JsonSerializable {

    @NonNull
    JsonValue toJsonValue();
}
