package iol.session;

/** Base of the library's own events: the subclass names the event type. */
public abstract class BaseEvent extends LogEvent {

    public abstract String getEventName();

    public final void clearComment() {
        this.comment = null;
    }

    public final void setCategory(String category) {
        this.category = category;
    }
}
