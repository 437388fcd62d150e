package app.events;

import java.util.LinkedHashMap;

public abstract class LogConfig {

    public static boolean enabled;
    public static LogSink logger;

    static {
        // Reading the field makes sure Constants is initialized first
        int defaultVersion = Constants.defaultVersion;
        // Off by default, so Logger2 then records only priority 6 (error) and above.
        LogConfig.enabled = false;
        // The default sink is kind 0, which writes through Log.println.
        logger = new ScopedFactory(0);
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }
}
