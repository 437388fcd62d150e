// Stand-in for an Airship analytics event (Airship is not served by the registry); written from the
// app's callers (InAppResolutionReport): an event type with its JSON body.
package com.urbanairship.analytics;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonMap;

import java.util.Locale;

public class Event {

    @NonNull
    public final String type;
    @NonNull
    public final JsonMap data;

    public Event(@NonNull String type, @NonNull JsonMap data) {
        this.type = type;
        this.data = data;
    }

    /** Milliseconds as seconds with three decimals, e.g. 1500 -> "1.500". */
    @NonNull
    public static String millisecondsToSecondsString(long milliseconds) {
        return String.format(Locale.US, "%.3f", milliseconds / 1000.0);
    }
}
