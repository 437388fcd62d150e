package ranges;

/**
 * Kotlin's string checks (contains, equals/startsWith ignoring case, isBlank, ifBlank) for Java
 * callers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return text != null && part != null && text.toString().contains(part);
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (text == null || prefix == null) {
            return false;
        }
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Equal, case-sensitive. */
    public static boolean matches(String first, String second) {
        return first != null && first.equals(second);
    }

    /** The value, or the fallback when the value is null or blank. */
    public static String orDefault(String value, String fallback) {
        return isBlank(value) ? fallback : value;
    }
}
