// Stand-in for Airship's analytics (Airship is not served by the registry); written from the app's
// callers: i(event) adds an event, l(screen) tracks a screen. Nothing is sent: events are kept in
// memory, so a test can read what was tracked.
package com.urbanairship.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {

    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    @Nullable
    private volatile String currentScreen;

    /** The send id and metadata of the push that opened the app, if any (reported with in-app events). */
    @Nullable
    public volatile String conversionSendId;
    @Nullable
    public volatile String conversionMetadata;

    /** Adds an event (as i). */
    public void addEvent(@Nullable Object event) {
        i(event);
    }

    /** addEvent */
    public void i(@Nullable Object event) {
        if (event != null) {
            events.add(event);
        }
    }

    /** trackScreen */
    public void l(@Nullable String screen) {
        currentScreen = screen;
    }

    @Nullable
    public String getCurrentScreen() {
        return currentScreen;
    }

    @NonNull
    public List<Object> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
