/*
 * Base payload that cleans its text fields and custom parameters once, in the constructor, by
 * passing each through Navigation.sanitize with a maximum length of 255. The identifier is the one
 * field stored unchanged.
 */
package app.events;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import navigation.Navigation;

public abstract class Event implements Payload {

    public final String identifier;
    public final String category;
    public final String state;
    public final String comment;
    public final Map customParams;

    public Event(String identifier, String category, String state, String comment, Map customParams) {
        this.identifier = identifier;
        Integer maxLength = 255;
        Map sanitizedParams = null;
        // Each text field gets its own pattern: category uses a letters, digits and ",/_-" class,
        // state uses none, and comment uses the class of characters outside space to tilde. Null
        // input stays null.
        this.category = category != null ? Navigation.sanitize(category, "[^a-zA-Z0-9,/_-]", maxLength) : null;
        this.state = state != null ? Navigation.sanitize(state, null, maxLength) : null;
        this.comment = comment != null ? Navigation.sanitize(comment, "[^ -~]", maxLength) : null;
        // Keys are always sanitized, but values only when they are Strings; other value types pass
        // through as they are. If two keys sanitize to the same string, toMap keeps the later
        // pair. A null map leaves customParams null.
        if (customParams != null) {
            ArrayList list = new ArrayList<>(customParams.size());
            for (Map.Entry entry : (Set<Map.Entry>) customParams.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                String sanitizedKey = Navigation.sanitize(key, null, maxLength);
                if (value instanceof String) {
                    value = Navigation.sanitize((String) value, null, maxLength);
                }
                list.add(new Pair(sanitizedKey, value));
            }
            sanitizedParams = MapsKt.toMap(list);
        }
        this.customParams = sanitizedParams;
    }

    @Override
    public String toString() {
        return "Event(identifier=" + this.identifier + ", state=" + this.state + ", category=" + this.category + ", comment=" + this.comment + ", customParams=" + this.customParams + ")";
    }
}
