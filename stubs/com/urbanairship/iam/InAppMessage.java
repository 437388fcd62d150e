// Stand-in for Airship's com.urbanairship.iam.InAppMessage (Airship is not served by the registry);
// written from the app's callers: an in-app message with its name, display type and extras.
package com.urbanairship.iam;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

public class InAppMessage {

    @Nullable
    private final String name;
    @NonNull
    private final String type;
    @NonNull
    private final JsonMap extras;
    @NonNull
    private final String source;

    public InAppMessage(@Nullable String name, @NonNull String type, @NonNull JsonMap extras, @NonNull String source) {
        this.name = name;
        this.type = type;
        this.extras = extras;
        this.source = source;
    }

    /** Reads a message from its JSON; throws when the display type is missing. */
    @NonNull
    public static InAppMessage fromJson(@NonNull JsonValue json, @Nullable String defaultSource) throws JsonException {
        JsonMap map = json.optMap();
        String type = map.opt("display_type").getString();
        if (type == null) {
            throw new JsonException("Missing display type: " + json);
        }
        String source = map.opt("source").getString();
        return new InAppMessage(map.opt("name").getString(), type, map.opt("extra").optMap(),
                source != null ? source : (defaultSource != null ? defaultSource : "app-defined"));
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @NonNull
    public JsonMap getExtras() {
        return extras;
    }

    @NonNull
    public String getSource() {
        return source;
    }

    @NonNull
    @Override
    public String toString() {
        return "InAppMessage{name='" + name + "', type='" + type + "', extras=" + extras + "}";
    }
}
