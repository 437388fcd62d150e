/*
 * Pairs an event with a flag saying whether it was raised automatically, as a value object
 * compared on both.
 */
package app.info;


import app.di.Preconditions;
import app.events.Event;
import measurement.MeasurementEvent;

public final class Tracking extends MeasurementEvent {

    public final Event iolEvent;

    public final boolean isAutoEvent;

    public Tracking(Event iolEvent, boolean isAutoEvent) {
        Preconditions.checkNotNullParameter(iolEvent, "iolEvent");
        this.iolEvent = iolEvent;
        this.isAutoEvent = isAutoEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tracking)) {
            return false;
        }
        Tracking tracking = (Tracking) obj;
        // Equality needs both equal events and matching flags, so the same event sent
        // automatically and manually stays distinct.
        return Preconditions.areEqual(this.iolEvent, tracking.iolEvent) && this.isAutoEvent == tracking.isAutoEvent;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.iolEvent.hashCode();
        boolean z = this.isAutoEvent;
        int i = 0;
        if (z) {
            i = 1;
        }
        // The flag adds 1 when true and 0 when false. For example, an event hashing to 10 gives
        // 310 for a manual tracking and 311 for an automatic one.
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Tracking(iolEvent=");
        sb.append(this.iolEvent);
        sb.append(", isAutoEvent=");
        return sb.append(this.isAutoEvent).append(')').toString();
    }
}
