package strings;

/**
 * Joins the parts of a message in order, e.g. join("a [", 3, "]") gives "a [3]".
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
