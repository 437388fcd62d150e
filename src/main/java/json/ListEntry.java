package json;

import com.urbanairship.json.JsonValue;

/** An item in the JSON form it is stored in. */
public interface ListEntry {
    JsonValue toJsonValue();
}
