package logging;

/** The logger under one of the names the code declares it with; see {@link Logger2}. */
public class Logger extends Logger2 {
    // set by Logger2's static initializer, which runs first whichever of the three classes is used first
    public static LogTree ROOT;
    public static LogTree TREE;
    public static LogTree tree;

    Logger() {
    }
}
