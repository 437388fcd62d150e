package app.events;

import iol.session.SessionUtils;

public final class AudioEvent extends Event {

    public AudioEvent(String name) {
        SessionUtils.checkArgumentNotNull(1, "type");
        // The identifier is always audio, and name becomes the category; comment and params stay
        // null.
        super("audio", name, SessionUtils.toPlaybackActionName(1), null, null);
    }
}
