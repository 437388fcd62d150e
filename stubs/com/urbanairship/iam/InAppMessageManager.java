// Stand-in for Airship's in-app message manager (Airship is not served by the registry); written
// from the app's callers: it tells its listeners when an in-app message is shown and when it is
// closed, with how it was closed. Airship's servers can't be had, so messages come only from
// display()/finish() calls.
package com.urbanairship.iam;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.InAppMessageListener;
import de.ResolutionInfo;

public class InAppMessageManager {

    private final List<InAppMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(@NonNull InAppMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(@NonNull InAppMessageListener listener) {
        listeners.remove(listener);
    }

    /** The message of schedule scheduleId is shown. */
    public void display(@NonNull String scheduleId, @NonNull InAppMessage message) {
        for (InAppMessageListener listener : listeners) {
            listener.onMessageDisplayed(scheduleId, message);
        }
    }

    /** The message of schedule scheduleId was closed as resolution says. */
    public void finish(@NonNull String scheduleId, @NonNull InAppMessage message, @NonNull ResolutionInfo resolution) {
        for (InAppMessageListener listener : listeners) {
            listener.onMessageFinished(scheduleId, message, resolution);
        }
    }
}
