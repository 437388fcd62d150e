package app.events;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import de.daltalix.lib.iomb.measurements.Measurement;
import measure.iomb.IombSettings;

/**
 * The entry point of the IOMB library: creates the measurement of a setup. The IOMB measurement
 * internals (app.events) are not in the build yet, so creation fails with an error that the
 * caller's failure consumer logs; the IOL session (iol.session) measures in the meantime.
 */
public final class MeasurementCore {

    /** The manager of the measurements and the scheduler the core works on (null in the shared instance k0_2.I). */
    public final MeasurementManager manager;
    public final Scheduler scheduler;

    public MeasurementCore() {
        this(null, null);
    }

    public MeasurementCore(MeasurementManager manager, Scheduler scheduler) {
        this.manager = manager;
        this.scheduler = scheduler;
    }

    public Single<Measurement> createMeasurement(IombSettings setup, Object config) {
        return Single.error(new UnsupportedOperationException(
                "IOMB measurement for " + setup.getMeasurementKey() + " is not available"));
    }
}
