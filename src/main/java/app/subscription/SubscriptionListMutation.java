/*
 * Turns one JSON object describing a subscription list change into an immutable value. Action and
 * list id are required, and parse throws JsonException when either is missing or not a string;
 * timestamp is optional and stays null then.
 */
package app.subscription;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

/**
 * One change of a subscription list ("action" subscribe/unsubscribe, "list_id", "timestamp"), as
 * MultiRoleHandler role 9 parses them from a JSON list.
 */
public final class SubscriptionListMutation {

    public final String action;
    public final String listId;
    public final String timestamp;

    public SubscriptionListMutation(String action, String listId, String timestamp) {
        this.action = action;
        this.listId = listId;
        this.timestamp = timestamp;
    }

    public static SubscriptionListMutation parse(JsonValue value) throws JsonException {
        // A value that is not a JSON object becomes an empty map, so it fails the check below.
        JsonMap map = value.optMap();
        String action = map.opt("action").getString();
        String listId = map.opt("list_id").getString();
        if (action == null || listId == null) {
            throw new JsonException("Invalid subscription list mutation: " + map);
        }
        return new SubscriptionListMutation(action, listId, map.opt("timestamp").getString());
    }
}
