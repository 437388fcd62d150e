/*
 * An Rx consumer that logs one stage of creating an IOMB measurement under the MeasurementManager
 * tag, naming the setup and config in each line. The variant picks the stage. Variant 0 takes the
 * subscription's Disposable and logs at debug. Variant 1 takes the created TaggedComponent and
 * logs at info. Any other value takes the Throwable and logs an error with it.
 */
package app.events;

import app.di.Preconditions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;
import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import measure.iomb.IombSettings;

public final class MeasurementLogger implements Consumer {
    public final MeasurementConfig config;
    public final int variant;
    public final IombSettings setup;

    /**
     * The setup and config are kept only to be formatted into the log lines.
     */
    public MeasurementLogger(IOMBSetup setup, IOMBConfig config, int variant) {
        this.variant = variant;
        this.setup = setup;
        this.config = config;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                Preconditions.requireParameter((Disposable) obj, "it");
                Logger2.tagsOf("MeasurementManager").debug("createMeasurement(setup=%s, config=%s) doOnSubscribe.", this.setup, this.config);
                return;
            case 1:
                Preconditions.requireParameter((TaggedComponent) obj, "it");
                Logger2.tagsOf("MeasurementManager").info("createMeasurement(setup=%s, config=%s) doOnSuccess.", this.setup, this.config);
                return;
            default:
                Throwable th = (Throwable) obj;
                Preconditions.requireParameter(th, "it");
                Logger2.tagsOf("MeasurementManager").error(th, "createMeasurement(setup=%s, config=%s) failed.", this.setup, this.config);
                return;
        }
    }
}
