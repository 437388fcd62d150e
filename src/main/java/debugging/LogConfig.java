package debugging;

import timber.log.Timber;

/**
 * Switches forced logging at runtime: while forced, a debug tree prints the app's log to logcat
 * even in release builds.
 */
public final class LogConfig {
    private static Timber.Tree forcedTree;

    private LogConfig() {
    }

    public static synchronized void setForced(boolean forced) {
        if (forced && forcedTree == null) {
            forcedTree = new Timber.DebugTree();
            Timber.plant(forcedTree);
        } else if (!forced && forcedTree != null) {
            Timber.uproot(forcedTree);
            forcedTree = null;
        }
    }
}
