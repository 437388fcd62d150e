package reflection;

/**
 * Stand-in for the reflection library's mapping of a reference's source (internal there); the stand-in hands it
 * back unchanged.
 */
public final class SourceMapper {
    private SourceMapper() {
    }

    public static Object map(Object source) {
        return source;
    }
}
