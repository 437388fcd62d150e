package text;

import android.os.Bundle;

/**
 * Small string and bundle helpers shared by many files, and the throw helpers of code paths that
 * cannot complete.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The parts joined in order; a leading StringBuilder is appended to and its text returned,
     * e.g. concat("a", 1, "b") gives "a1b".
     */
    public static String concat(Object... parts) {
        StringBuilder builder;
        int start;
        if (parts.length > 0 && parts[0] instanceof StringBuilder) {
            builder = (StringBuilder) parts[0];
            start = 1;
        } else {
            builder = new StringBuilder();
            start = 0;
        }
        for (int i = start; i < parts.length; i++) {
            builder.append(parts[i]);
        }
        return builder.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    /** Appends the value and the closing character, e.g. the end of a toString. */
    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static Bundle bundleOf(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, int value) {
        return bundleOf(key, value);
    }

    /** Hands an argument on unchanged (the cast is the caller's). */
    public static Object castArgument(Object value) {
        return value;
    }

    /** The path cannot complete: rethrows a throwable value, else fails on the value. */
    public static void check(Object value) {
        if (value instanceof RuntimeException) {
            throw (RuntimeException) value;
        }
        if (value instanceof Error) {
            throw (Error) value;
        }
        if (value instanceof Throwable) {
            throw new IllegalStateException((Throwable) value);
        }
        throw new IllegalStateException("Unexpected value: " + value);
    }

    public static void reject(Object value) {
        check(value);
    }

    public static void consume(Object value) {
        check(value);
    }

    /**
     * Days an available update must be stale before it is requested, by update type (a higher type
     * is more urgent): 5 and above at once, 4 after a day, 3 after three days, lower after a week.
     */
    public static int minStalenessDays(int updateType) {
        if (updateType >= 5) {
            return 0;
        }
        if (updateType == 4) {
            return 1;
        }
        if (updateType == 3) {
            return 3;
        }
        return 7;
    }
}
