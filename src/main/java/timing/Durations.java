package timing;

import java.util.Locale;

/**
 * Readable durations for log lines.
 */
public final class Durations {
    private Durations() {
    }

    /**
     * Seconds as "h:mm:ss" (for example 3723 -> "1:02:03").
     */
    public static String format(long seconds) {
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Whether an HTTP status is a success (2xx).
     */
    public static boolean isSuccess(int status) {
        return status >= 200 && status < 300;
    }
}
