package core;

import com.urbanairship.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

/** A key-value store of JSON values; a missing key reads as JsonValue.NULL. */
public final class NamedStore {
    private final Map<String, JsonValue> values = new HashMap<>();

    public synchronized JsonValue getJsonValue(String key) {
        JsonValue value = values.get(key);
        return value == null ? JsonValue.NULL : value;
    }

    /** Stores value under key; the value comes first. */
    public synchronized void put(JsonValue value, String key) {
        if (value == null || value.isNull()) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
