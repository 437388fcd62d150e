/*
 * A request body that wraps the list of events to send. The constructor passes the list to
 * Preconditions.requireParameter and stores that same reference. equals, hashCode and toString all
 * delegate to the list, so two requests holding equal lists are equal.
 */
package app.events;

import java.util.List;

import app.di.Preconditions;

public final class EventRequest implements ApiRequest {
    public final List events;

    public EventRequest(List events) {
        Preconditions.requireParameter(events, "events");
        this.events = events;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventRequest)) {
            return false;
        }
        if (!Preconditions.areEqual(this.events, ((EventRequest) obj).events)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.events.hashCode();
    }

    public final String toString() {
        return new StringBuilder("Request(events=").append(this.events).append(')').toString();
    }
}
