package reflection;

/**
 * Stand-in for the reflection library's property reference (internal there): computeSource() gives what the
 * reference points at.
 */
public class PropertyReference {
    public Object source;

    public Object computeSource() {
        return source;
    }
}
