package channel;

import com.urbanairship.json.JsonValue;

import java.util.HashMap;

/** One subscription list change: action ("subscribe"/"unsubscribe") on a list id at a time stamp. */
public final class RecordItem {
    public final String action;
    public final String listId;
    public final String timestamp;

    public RecordItem(String action, String listId, String timestamp) {
        this.action = action;
        this.listId = listId;
        this.timestamp = timestamp;
    }

    public JsonValue toJsonValue() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("list_id", listId);
        map.put("timestamp", timestamp);
        return JsonValue.wrapOpt(map);
    }
}
