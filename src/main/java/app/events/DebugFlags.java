package app.events;

/** Build switches of the measurement library. */
public abstract class DebugFlags {

    /** The debug config (test endpoints, verbose config logs) is off in this build. */
    public static final Boolean DEBUG_CONFIG_ENABLED = Boolean.FALSE;
}
