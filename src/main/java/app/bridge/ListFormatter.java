package app.bridge;

import java.util.List;

/**
 * Appends a list and a closing character to a builder and returns the text (the toString of
 * value objects built from their fields).
 */
public final class ListFormatter {

    private ListFormatter() {
    }

    public static String finish(StringBuilder builder, List list, char end) {
        return appendWithChar(builder, list, end);
    }

    public static String appendWithChar(StringBuilder builder, List list, char end) {
        builder.append(list);
        builder.append(end);
        return builder.toString();
    }
}
