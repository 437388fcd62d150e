// Stand-in for Airship's com.urbanairship.json.JsonValue (Airship is not served by the registry);
// written from the app's callers: an immutable JSON value (null, boolean, number, string, map, list)
// parsed with org.json and written back as JSON text; parcelable as its JSON text.
package com.urbanairship.json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Unlike Airship's JsonValue, this one does not implement JsonSerializable and has no toJsonValue,
 * so wrap returns it as is through its JsonValue check.
 */
public class JsonValue implements Parcelable {

    public static final JsonValue NULL = new JsonValue(null);

    public static final Creator<JsonValue> CREATOR = new Creator<JsonValue>() {
        @Override
        public JsonValue createFromParcel(Parcel in) {
            try {
                return parseString(in.readString());
            } catch (JsonException e) {
                return NULL;
            }
        }

        @Override
        public JsonValue[] newArray(int size) {
            return new JsonValue[size];
        }
    };

    @Nullable
    private final Object value;

    private JsonValue(@Nullable Object value) {
        this.value = value;
    }

    @NonNull
    public static JsonValue parseString(@Nullable String json) throws JsonException {
        if (json == null || json.isEmpty()) {
            return NULL;
        }
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    /** A string or a map is always JSON: these overloads throw nothing. */
    @NonNull
    public static JsonValue wrap(@Nullable String value) {
        return wrapOpt(value);
    }

    @NonNull
    public static JsonValue wrap(@Nullable JsonMap value) {
        return wrapOpt(value);
    }

    @NonNull
    public static JsonValue wrap(@Nullable Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof JsonSerializable) {
            JsonValue serialized = ((JsonSerializable) object).toJsonValue();
            return serialized == null ? NULL : serialized;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof JsonMap || object instanceof JsonList || object instanceof Boolean
                || object instanceof String) {
            return new JsonValue(object);
        }
        if (object instanceof Number) {
            double d = ((Number) object).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new JsonException("Invalid number: " + object);
            }
            return new JsonValue(object);
        }
        if (object instanceof Character) {
            return new JsonValue(object.toString());
        }
        try {
            if (object instanceof JSONArray) {
                JSONArray array = (JSONArray) object;
                ArrayList<JsonValue> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    if (!array.isNull(i)) {
                        list.add(wrap(array.get(i)));
                    }
                }
                return new JsonValue(new JsonList(list));
            }
            if (object instanceof JSONObject) {
                JSONObject json = (JSONObject) object;
                HashMap<String, JsonValue> map = new HashMap<>();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!json.isNull(key)) {
                        map.put(key, wrap(json.get(key)));
                    }
                }
                return new JsonValue(new JsonMap(map));
            }
        } catch (JSONException e) {
            throw new JsonException("Failed to wrap value", e);
        }
        if (object instanceof Collection) {
            ArrayList<JsonValue> list = new ArrayList<>();
            for (Object item : (Collection<?>) object) {
                if (item != null) {
                    list.add(wrap(item));
                }
            }
            return new JsonValue(new JsonList(list));
        }
        if (object instanceof Map) {
            HashMap<String, JsonValue> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new JsonException("Only string map keys are accepted.");
                }
                if (entry.getValue() != null) {
                    map.put((String) entry.getKey(), wrap(entry.getValue()));
                }
            }
            return new JsonValue(new JsonMap(map));
        }
        if (object.getClass().isArray()) {
            ArrayList<Object> items = new ArrayList<>();
            int length = java.lang.reflect.Array.getLength(object);
            for (int i = 0; i < length; i++) {
                items.add(java.lang.reflect.Array.get(object, i));
            }
            return wrap(items);
        }
        throw new JsonException("Illegal object: " + object);
    }

    @NonNull
    public static JsonValue wrapOpt(@Nullable Object object) {
        try {
            return wrap(object);
        } catch (JsonException e) {
            return NULL;
        }
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isString() {
        return value instanceof String;
    }

    public boolean isJsonMap() {
        return value instanceof JsonMap;
    }

    public boolean isJsonList() {
        return value instanceof JsonList;
    }

    @Nullable
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    @NonNull
    public String optString() {
        return value instanceof String ? (String) value : "";
    }

    @Nullable
    public String coerceString() {
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : toString();
    }

    public boolean getBoolean(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public double getDouble(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    @NonNull
    public JsonMap optMap() {
        return value instanceof JsonMap ? (JsonMap) value : JsonMap.EMPTY_MAP;
    }

    @NonNull
    public JsonList optList() {
        return value instanceof JsonList ? (JsonList) value : JsonList.EMPTY_LIST;
    }

    @Nullable
    public Object getValue() {
        return value;
    }

    void write(JSONStringer stringer) throws JSONException {
        if (value == null) {
            stringer.value(null);
        } else if (value instanceof JsonMap) {
            ((JsonMap) value).write(stringer);
        } else if (value instanceof JsonList) {
            ((JsonList) value).write(stringer);
        } else {
            stringer.value(value);
        }
    }

    @NonNull
    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        try {
            if (value instanceof String) {
                return JSONObject.quote((String) value);
            }
            if (value instanceof Number) {
                return JSONObject.numberToString((Number) value);
            }
            if (value instanceof JsonMap || value instanceof JsonList) {
                JSONStringer stringer = new JSONStringer();
                write(stringer);
                return stringer.toString();
            }
            return String.valueOf(value);
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JsonValue)) {
            return false;
        }
        Object other = ((JsonValue) o).value;
        if (value == null) {
            return other == null;
        }
        if (value instanceof Number && other instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) other).doubleValue();
        }
        return value.equals(other);
    }

    @Override
    public int hashCode() {
        return value == null ? 17 : value.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }
}
