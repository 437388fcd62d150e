/*
 * Holds one analytics event as six final fields. fromEvent builds these fields from an event and a
 * session id. It nests the event's own map, with "session_id" added, under "data", and adds
 * "type", "event_id" and "time" beside it. It then serializes the whole map once, parses that text
 * back into a JsonValue and records its UTF-8 byte length. equals and hashCode both use the same
 * six fields, so entities that compare equal also hash alike.
 */
package analytics.event;

import androidx.appcompat.app.h0_2;

import com.bumptech.glide.i_2;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import java.nio.charset.StandardCharsets;

import util.ObjectUtils;

public final class EventEntity {

    public final String type;
    public final String eventId;
    public final String time;
    public final JsonValue data;
    public final String sessionId;
    public final int eventSize;

    public EventEntity(final String type,
                       final String eventId,
                       final String time,
                       final JsonValue data,
                       final String sessionId,
                       final int eventSize) {
        this.type = type;
        this.eventId = eventId;
        this.time = time;
        this.data = data;
        this.sessionId = sessionId;
        this.eventSize = eventSize;
    }

    /**
     * Throws JsonException when the serialized map cannot be parsed back. The values of n(), a and
     * b become the entity's type, eventId and time unchanged.
     */
    public static EventEntity fromEvent(final h0_2 event, final String sessionId) throws JsonException {

        final i_2 jsonMapBuilder = JsonMap.newBuilder();

        final JsonMap eventData = event.i();

        // A second builder makes the inner "data" object, so the session id sits beside the
        // event's own keys rather than at the top level.
        final i_2 stringJsonBuilder = JsonMap.newBuilder();
        stringJsonBuilder.g(eventData);
        stringJsonBuilder.d("session_id", sessionId);
        final JsonMap stringJson = stringJsonBuilder.a();

        jsonMapBuilder.d("type", event.n());
        // The casts throw ClassCastException unless a and b hold Strings (or null).
        jsonMapBuilder.d("event_id", (String) event.a);
        jsonMapBuilder.d("time", (String) event.b);
        jsonMapBuilder.e("data", stringJson);

        // The text made here is used twice: it is parsed into data, and its length gives
        // eventSize. So eventSize counts the whole wrapper, not just the inner data. For example,
        // "é" adds 2 bytes but only 1 char.
        final String jsonStringData = jsonMapBuilder.a().toString();
        final JsonValue jsonData = JsonValue.parseString(jsonStringData);

        return new EventEntity(event.n(),
                (String) event.a,
                (String) event.b,
                jsonData,
                sessionId,
                jsonStringData.getBytes(StandardCharsets.UTF_8).length);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EventEntity that = (EventEntity) o;
        return eventSize == that.eventSize &&
                ObjectUtils.equal(type, that.type) &&
                ObjectUtils.equal(eventId, that.eventId) &&
                ObjectUtils.equal(time, that.time) &&
                ObjectUtils.equal(data, that.data) &&
                ObjectUtils.equal(sessionId, that.sessionId);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(0, type, eventId, time, data, sessionId, eventSize);
    }

    @Override
    public String toString() {
        // The "id=0" part is a fixed text. data.toString() is called directly, so data must be
        // non-null here.
        return "EventEntity{" +
                "id=0" +
                ", type='" + type + '\'' +
                ", eventId='" + eventId + '\'' +
                ", time=" + time +
                ", data='" + data.toString() + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", eventSize=" + eventSize +
                '}';
    }
}
