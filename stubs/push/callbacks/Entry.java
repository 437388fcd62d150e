package push.callbacks;

import com.urbanairship.json.JsonValue;

/**
 * Stands in for an Airship SDK internal (the SDK is not served): one entry of a collection that
 * app.ui.MultiHandler (kind 16) sorts and turns into a JSON list of the entries' values.
 */
public class Entry {

    public final JsonValue value;

    public Entry(JsonValue value) {
        this.value = value;
    }
}
