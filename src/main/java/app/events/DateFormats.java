/*
 * Class loading builds a formatter for the pattern "dd.MM.yyyy HH:mm:ss Z" and hands it to
 * Preconditions.requireValue.
 */
package app.events;

import app.di.Preconditions;
import java.time.format.DateTimeFormatter;

public final class DateFormats {
    static {
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss Z");
        Preconditions.requireValue(ofPattern, "ofPattern(DATE_FORMAT)");
    }
}
