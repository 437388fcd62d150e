package app.text;

/**
 * Builds messages from parts.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * The parts' string forms joined without separator; null parts read "null".
     */
    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
