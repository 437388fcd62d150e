package mutations;

import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored changes for the push service from a JSON list.
 */
public final class MutationList {

    private MutationList() {
    }

    public static List<Mutation> fromJsonList(JsonList list) {
        List<Mutation> mutations = new ArrayList<>();
        for (JsonValue value : list) {
            mutations.add(Mutation.fromJson(value));
        }
        return mutations;
    }
}
