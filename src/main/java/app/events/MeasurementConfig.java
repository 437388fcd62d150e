/*
 * A configuration contract that exposes only the IOMB measurement type it is for.
 */
package app.events;

import de.daltalix.lib.iomb.measurements.Measurement;

public interface MeasurementConfig {
    Measurement.Type getType();
}
