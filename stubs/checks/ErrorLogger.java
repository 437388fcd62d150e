package checks;

/**
 * Stand-in for the in-app messaging SDK's small text checks (not served): null-safe equality and emptiness.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
