package app.events;

import iol.session.SessionUtils;

public final class ApplicationEvent extends Event implements PrivateEvent {

    /**
     * The event name is always "application". The key comes from the type after checkArgumentNotNull
     * accepts it.
     */
    public ApplicationEvent(int type) {
        super(
                "application",
                null,
                SessionUtils.toLifecycleEventKey(checkedType(type)),
                null,
                null
        );
    }

    // Validates the type before the superclass constructor runs.
    private static int checkedType(int type) {
        SessionUtils.checkArgumentNotNull(type, "type");
        return type;
    }
}
