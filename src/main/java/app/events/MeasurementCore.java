package app.events;

import io.reactivex.rxjava3.core.Single;

import de.daltalix.lib.iomb.measurements.Measurement;
import measure.iomb.IombSettings;

/**
 * The entry point of the IOMB library: creates the measurement of a setup. The IOMB measurement
 * internals (app.events) are not in the build yet, so creation fails with an error that the
 * caller's failure consumer logs; the IOL session (iol.session) measures in the meantime.
 */
public final class MeasurementCore {

    public Single<Measurement> createMeasurement(IombSettings setup, Object config) {
        return Single.error(new UnsupportedOperationException(
                "IOMB measurement for " + setup.getMeasurementKey() + " is not available"));
    }
}
