/*
 * Formats a Date in the default time zone as day.month.year hours:minutes:seconds plus zone
 * offset, returning an empty string for null or on any failure.
 */
package iol.session;

import android.os.Build;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public abstract class DateFormatUtil {
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss Z", Locale.US);

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        try {
            dateFormat.setTimeZone(TimeZone.getDefault());
            // On API 26 and later the time goes through java.time after truncation to whole
            // seconds, so 1999 ms formats like 1000 ms; older devices use the shared
            // SimpleDateFormat.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss Z").format(ZonedDateTime.ofInstant(Instant.ofEpochSecond(TimeUnit.MILLISECONDS.toSeconds(date.getTime())), ZoneId.of(TimeZone.getDefault().getID()))) : dateFormat.format(date);
        } catch (AssertionError e) {
            InfoLog.info("AssertionError occurred while parsing Date to String");
            return "";
        } catch (Exception e) {
            InfoLog.info("Exception occurred while parsing Date to String");
            return "";
        }
    }
}
