/*
 * Static shortcuts that forward each call unchanged to the shared logger's method of the same name
 * and level; log goes to its DEBUG-level log.
 */
package logging;

/** The logger's static entry points. */
public final class Logs {
    /**
     * The same object as Logger2.instance, read once when this class is initialized.
     */
    public static final LogTree tree = Logger2.instance;

    private Logs() {
    }

    public static void verbose(String message, Object... args) { tree.verbose(message, args); }
    public static void debug(String message, Object... args) { tree.debug(message, args); }
    public static void log(String message, Object... args) { tree.log(message, args); }
    public static void info(String message, Object... args) { tree.info(message, args); }
    public static void info(Throwable t, String message, Object... args) { tree.info(t, message, args); }
    public static void warn(String message, Object... args) { tree.warn(message, args); }
    public static void warn(Throwable t, String message, Object... args) { tree.warn(t, message, args); }
    public static void error(String message, Object... args) { tree.error(message, args); }
    public static void error(Throwable t, String message, Object... args) { tree.error(t, message, args); }
}
