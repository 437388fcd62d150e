package iol.session;

import android.content.Context;

import java.util.Map;

/**
 * An event logged to a session: its name (the event type), its label (the action), an optional
 * category, comment and parameters, and the time it was created.
 */
public abstract class LogEvent {

    public String name;
    public String label;
    public String category;
    public String comment;
    public Map parameter;
    public final long createdAt = System.currentTimeMillis();

    /** The application context, set when the event is handed to its session. */
    public Context context;
}
