package time;

import androidx.core.util.Pair;

import java.text.DateFormatSymbols;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Time helpers of the alarm clock and sleep timer screens and of the remote highlights config.
 */
public final class Durations {
    private Durations() {
    }

    /**
     * The seven weekdays as (Calendar day constant, localised name), starting with the locale's
     * first day of the week.
     */
    public static List<Pair<Integer, String>> getWeekdays() {
        String[] names = DateFormatSymbols.getInstance().getWeekdays();
        int first = Calendar.getInstance().getFirstDayOfWeek();
        List<Pair<Integer, String>> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            int day = (first - 1 + i) % 7 + 1;
            days.add(new Pair<>(day, names[day]));
        }
        return days;
    }

    /**
     * Minutes and seconds as "m:ss"; with showHours, more than 59 minutes are shown as
     * "h:mm:ss".
     */
    public static String format(Locale locale, int minutes, int seconds, boolean showHours) {
        if (showHours && minutes >= 60) {
            return String.format(locale, "%d:%02d:%02d", minutes / 60, minutes % 60, seconds);
        }
        return String.format(locale, "%d:%02d", minutes, seconds);
    }

    /**
     * The instant of an ISO-8601 date-time ("2024-05-01T00:00:00Z", or with an offset); null when
     * the text is not one.
     */
    public static Instant parseTimestamp(String text) {
        if (text == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (DateTimeParseException e) {
            try {
                return Instant.parse(text);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }
}
