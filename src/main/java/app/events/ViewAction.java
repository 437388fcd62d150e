package app.events;

import iol.session.SessionUtils;

public final class ViewAction extends Event {
    public ViewAction(String str) {
        // Always uses type 1 for the key; the last two arguments are null.
        super("view", str, viewKey(1), null, null);
    }

    // Checks the event type before it is mapped to its key.
    private static String viewKey(int type) {
        SessionUtils.checkArgumentNotNull(type, "type");
        return SessionUtils.toViewEventKey(type);
    }
}
