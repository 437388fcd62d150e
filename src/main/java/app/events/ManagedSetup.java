/*
 * A value that pairs IOMB settings with the measurement built for them, with equals, hashCode and
 * toString over both fields. The measurement may be null; the setup may not, because hashCode
 * calls it directly.
 */
package app.events;

import app.di.Preconditions;
import measure.iomb.IombSettings;

public final class ManagedSetup {
    public final TaggedComponent measurement;
    public final IombSettings setup;

    public ManagedSetup(IombSettings setup, ManagedMeasurement measurement) {
        this.setup = setup;
        this.measurement = measurement;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManagedSetup)) {
            return false;
        }
        ManagedSetup managedSetup = (ManagedSetup) obj;
        if (!Preconditions.areEqual(this.setup, managedSetup.setup)) {
            return false;
        }
        if (!Preconditions.areEqual(this.measurement, managedSetup.measurement)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashCode = this.setup.hashCode() * 31;
        TaggedComponent taggedComponent = this.measurement;
        // A null measurement adds 0, so the hash reduces to setup.hashCode() * 31.
        return iHashCode + (taggedComponent == null ? 0 : taggedComponent.hashCode());
    }

    public final String toString() {
        return "ManagedSetup(setup=" + this.setup + ", measurement=" + this.measurement + ")";
    }
}
