/*
 * Selects the IOMB measurement type from a single flag and gives the config value equality. Two
 * configs with the same flag are equal and hash alike.
 */
package de.daltalix.lib.iomb.measurements.iomb;

import app.events.MeasurementConfig;
import de.daltalix.lib.iomb.measurements.Measurement;

/** How an IOMB measurement is created: at marks the Austrian system. */
public final class IOMBConfig implements MeasurementConfig {

    public final boolean at;

    public IOMBConfig(boolean at) {
        this.at = at;
    }

    @Override
    public Measurement.Type getType() {
        return at ? Measurement.Type.IOMB_AT : Measurement.Type.IOMB;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IOMBConfig && ((IOMBConfig) other).at == at;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, consistent with equals, which compares only at.
        return at ? 1 : 0;
    }

    @Override
    public String toString() {
        return "IOMBConfig(at=" + at + ")";
    }
}
