// Stand-in for Airship's com.urbanairship.json.JsonList (Airship is not served by the registry);
// written from the app's callers: a read-only list of JsonValues.
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONStringer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike Airship's JsonList, this one does not implement JsonSerializable, so JsonValue.wrap takes
 * it through its own JsonList check.
 */
public class JsonList implements Iterable<JsonValue> {

    public static final JsonList EMPTY_LIST = new JsonList(null);

    private final List<JsonValue> list;

    public JsonList(@Nullable List<JsonValue> list) {
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @NonNull
    public JsonValue get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @NonNull
    public List<JsonValue> getList() {
        return Collections.unmodifiableList(list);
    }

    /** A new modifiable copy of the values (shrunk name used by callers). */
    @NonNull
    public ArrayList<JsonValue> d() {
        return new ArrayList<>(list);
    }

    @NonNull
    @Override
    public Iterator<JsonValue> iterator() {
        return getList().iterator();
    }

    @NonNull
    public JsonValue toJsonValue() {
        return JsonValue.wrapOpt(this);
    }

    void write(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (JsonValue value : list) {
            value.write(stringer);
        }
        stringer.endArray();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonList && list.equals(((JsonList) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return toJsonValue().toString();
    }
}
