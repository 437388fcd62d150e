// Stand-in for Airship's com.urbanairship.json.JsonMap (Airship is not served by the registry);
// written from the app's callers: a read-only map of names to JsonValues.
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONStringer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsonMap implements Iterable<Map.Entry<String, JsonValue>> {

    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(@Nullable Map<String, JsonValue> map) {
        this.map = map == null ? new HashMap<>() : new HashMap<>(map);
    }

    /** A builder of a new map (the builder class is the app's, under the name its code uses). */
    @NonNull
    public static com.bumptech.glide.i_2 newBuilder() {
        return new com.bumptech.glide.i_2();
    }

    public boolean containsKey(@NonNull String key) {
        return map.containsKey(key);
    }

    @Nullable
    public JsonValue get(@NonNull String key) {
        return map.get(key);
    }

    /** The value under key, or JsonValue.NULL when there is none. */
    @NonNull
    public JsonValue opt(@NonNull String key) {
        JsonValue value = map.get(key);
        return value == null ? JsonValue.NULL : value;
    }

    /** Shrunk name of {@link #opt(String)} used by some callers. */
    @NonNull
    public JsonValue k(@NonNull String key) {
        return opt(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public int size() {
        return map.size();
    }

    @NonNull
    public Set<String> keySet() {
        return map.keySet();
    }

    @NonNull
    public Map<String, JsonValue> getMap() {
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public JsonValue toJsonValue() {
        return JsonValue.wrapOpt(this);
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return getMap().entrySet().iterator();
    }

    void write(JSONStringer stringer) throws JSONException {
        stringer.object();
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            stringer.key(entry.getKey());
            entry.getValue().write(stringer);
        }
        stringer.endObject();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonMap && map.equals(((JsonMap) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return toJsonValue().toString();
    }
}
