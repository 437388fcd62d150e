package strings;

/** String concatenation helper: prefix + value + suffix. */
public final class Concat {
    private Concat() {
    }

    public static String of(String prefix, String value, char suffix) {
        return prefix + value + suffix;
    }
}
