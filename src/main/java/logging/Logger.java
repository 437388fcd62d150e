package logging;

/** The logger under one of the names the code declares it with; see {@link Logger2}. */
public class Logger extends Logger2 {
    public static final LogTree ROOT = instance;
    public static final LogTree TREE = instance;
    public static final LogTree tree = instance;

    Logger() {
    }
}
