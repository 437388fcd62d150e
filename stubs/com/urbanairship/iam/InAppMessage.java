// Stand-in for Airship's com.urbanairship.iam.InAppMessage (Airship is not served by the registry);
// written from the app's callers: an in-app message with its name, display type and extras.
package com.urbanairship.iam;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

public class InAppMessage {

    @Nullable
    private final String name;
    @NonNull
    private final String type;
    @NonNull
    private final JsonMap extras;
    @NonNull
    private final String source;
    @Nullable
    private Map<String, String> renderedLocale;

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
        InAppMessage message = new InAppMessage(map.opt("name").getString(), type, map.opt("extra").optMap(),
                source != null ? source : (defaultSource != null ? defaultSource : "app-defined"));
        JsonMap locale = map.opt("rendered_locale").optMap();
        if (!locale.isEmpty()) {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonValue> entry : locale) {
                values.put(entry.getKey(), entry.getValue().coerceString());
            }
            message.renderedLocale = values;
        }
        return message;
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

    /** The locale the message was shown for (language, country), or null. */
    @Nullable
    public Map<String, String> getRenderedLocale() {
        return renderedLocale;
    }

    @NonNull
    @Override
    public String toString() {
        return "InAppMessage{name='" + name + "', type='" + type + "', extras=" + extras + "}";
    }
}
