/*
 * Wraps a map of JSON values keyed by string; the given map is stored as is.
 */
package analytics.event;

import com.urbanairship.json.JsonValue;

import java.util.Map;

public final class EventPayload {
    public final Map<String, JsonValue> values;

    public EventPayload(final Map<String, JsonValue> values) {
        this.values = values;
    }
}
