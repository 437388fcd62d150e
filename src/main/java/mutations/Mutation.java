package mutations;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

/**
 * One stored change for the push service, kept as the JSON object it was read from.
 */
public final class Mutation {

    public final JsonMap json;

    public Mutation(JsonMap json) {
        this.json = json;
    }

    public static Mutation fromJson(JsonValue value) {
        return new Mutation(value.optMap());
    }
}
