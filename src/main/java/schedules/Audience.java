package schedules;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

/**
 * Who an in-app automation is meant for, as stored with it (a JSON object).
 */
public final class Audience {

    public final JsonMap json;

    public Audience(JsonMap json) {
        this.json = json;
    }

    public static Audience fromJson(JsonValue value) throws JsonException {
        if (!value.isJsonMap()) {
            throw new JsonException("Audience must be a JSON object: " + value);
        }
        return new Audience(value.optMap());
    }
}
