package com.bumptech.glide;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import java.util.HashMap;
import java.util.Map;

/** Builds a JSON map: values are put under their keys and a() returns the map. */
public final class i_2 {

    private final Map<String, JsonValue> map = new HashMap<>();

    /** Puts a string; a null value leaves the key out. */
    public i_2 d(String key, String value) {
        if (value != null) {
            map.put(key, JsonValue.wrapOpt(value));
        } else {
            map.remove(key);
        }
        return this;
    }

    /** Puts any value that JSON can hold; null or JSON null leaves the key out. */
    public i_2 e(String key, Object value) {
        JsonValue json = JsonValue.wrapOpt(value);
        if (value == null || json == null || json.isNull()) {
            map.remove(key);
        } else {
            map.put(key, json);
        }
        return this;
    }

    public i_2 f(String key, boolean value) {
        map.put(key, JsonValue.wrapOpt(value));
        return this;
    }

    /** Puts an int; the value comes first. */
    public i_2 h(int value, String key) {
        map.put(key, JsonValue.wrapOpt(value));
        return this;
    }

    /** Puts every entry of other. */
    public i_2 g(JsonMap other) {
        if (other != null) {
            for (Map.Entry<String, JsonValue> entry : other) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** The map built. */
    public JsonMap a() {
        return new JsonMap(new HashMap<>(map));
    }
}
