package app.events;

import iol.session.SessionUtils;

public final class AudioEvent extends Event {

    public AudioEvent(String name) {
        // The identifier is always audio, and name becomes the category; comment and params stay
        // null.
        super("audio", name, SessionUtils.toPlaybackActionName(checkedType(1)), null, null);
    }

    // Validates the type before the superclass constructor runs.
    private static int checkedType(int type) {
        SessionUtils.checkArgumentNotNull(type, "type");
        return type;
    }
}
