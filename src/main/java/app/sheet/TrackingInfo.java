/*
 * Immutable pair of a tracking module and a tracking event, with value equality, hashing and a
 * readable form.
 */
package app.sheet;

import app.tracking3.TrackingEvent;

import de.calteto.android.data.screen.Module;

public final class TrackingInfo {

    public final Module trackingModule;
    public final TrackingEvent trackingButton;

    public TrackingInfo(Module module, TrackingEvent button) {
        this.trackingModule = module;
        this.trackingButton = button;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingInfo)) {
            return false;
        }
        TrackingInfo info = (TrackingInfo) o;
        // Compares both fields by reference, so equality depends on the same instances being
        // shared.
        return trackingModule == info.trackingModule && trackingButton == info.trackingButton;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields, so hashing requires both to be non-null.
        int result = trackingModule.hashCode();
        return 31 * result + trackingButton.hashCode();
    }

    @Override
    public String toString() {
        return "Tracking(trackingModule=" + trackingModule + ", trackingButton=" + trackingButton + ")";
    }
}
