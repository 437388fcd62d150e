package values;

/** Reads typed values by index (null when absent). */
public interface ValueReader {
    Boolean readBoolean(int index);
}
