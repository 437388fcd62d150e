package logging;

/** The logger under the name most callers declare it with; see {@link Logger2}. */
public class LogTree extends Logger {
    LogTree() {
    }
}
