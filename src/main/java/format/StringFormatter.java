package format;

/**
 * Small string and value helpers that the merged lambdas call: string concatenation, the null
 * check of a value read only for it, and the staleness each in-app update type waits for.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /** Throws NullPointerException for null; a value read only to be checked. */
    public static void consume(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * The days since an update became available before it is asked for, by update type (2 to 5;
     * type 1 never asks and type 6 always does). The day counts are not given by the code: these
     * are a guess, shorter for a higher priority.
     */
    public static int minStalenessDays(int updateType) {
        switch (updateType) {
            case 2:
                return 30;
            case 3:
                return 14;
            case 4:
                return 7;
            default:
                return 3;
        }
    }
}
