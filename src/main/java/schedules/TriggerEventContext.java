package schedules;

import com.urbanairship.automation.Trigger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

/**
 * The trigger that fired an automation and the event it fired on.
 */
public final class TriggerEventContext {

    public final Trigger trigger;
    public final JsonValue event;

    public TriggerEventContext(Trigger trigger, JsonValue event) {
        this.trigger = trigger;
        this.event = event;
    }

    /** Reads "trigger" and "event" from one JSON object. */
    public static TriggerEventContext fromJson(JsonValue value) throws JsonException {
        JsonValue event = value.optMap().opt("event");
        Trigger trigger = Trigger.fromJson(value.optMap().opt("trigger"));
        return new TriggerEventContext(trigger, event);
    }
}
