/*
 * Holds defaultVersion, which is set to 0 at class load. The static block also passes
 * DebugFlags.DEBUG_CONFIG_ENABLED to Preconditions.requireValue.
 */
package app.events;

import app.di.Preconditions;

public abstract class Constants {
    public static final int defaultVersion;

    static {
        defaultVersion = 0;
        Boolean DEBUG_CONFIG_ENABLED = DebugFlags.DEBUG_CONFIG_ENABLED;
        Preconditions.requireValue(DEBUG_CONFIG_ENABLED, "DEBUG_CONFIG_ENABLED");
        DEBUG_CONFIG_ENABLED.booleanValue();
    }
}
