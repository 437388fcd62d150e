package logging;

import timber.log.Timber;

/** Where the code reaches the app's one logger, under each of the names it uses. */
public final class Logging {
    public static final LogTree logger = Logger2.instance;
    public static final LogTree tree = Logger2.instance;
    public static final LogTree LOGGER = Logger2.instance;
    public static final LogTree TREE = Logger2.instance;
    public static final LogTree log = Logger2.instance;
    public static final LogTree INSTANCE = Logger2.instance;
    public static final LogTree instance = Logger2.instance;
    public static final LogTree Forest = Logger2.instance;
    public static final LogTree Companion = Logger2.instance;
    public static final LogTree forest = Logger2.instance;

    private Logging() {
    }

    /** Switches the app's log output on (to logcat) or off. */
    public static void setEnabled(boolean enabled) {
        if (!enabled) {
            Timber.uprootAll();
        } else if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    public static void log(String message, Object... args) {
        Logger2.instance.log(message, args);
    }
}
