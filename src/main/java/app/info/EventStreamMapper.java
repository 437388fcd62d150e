/*
 * Maps a value to a single that first reads the configuration from the measurement instance's
 * config provider and then transforms it. Index 0 takes a pair, reads its first element as a
 * Boolean flag and combines that flag with the configuration. Any other index takes a measurement
 * event and applies an action holding that event to the configuration.
 */
package app.info;

import com.android.billingclient.api.h0_2;

import adapters.ViewBindings;
import callbacks.ContextualAction;
import app.di.Preconditions;
import functions.MapFunction;
import measurement.MeasurementEvent;
import measurement.MeasurementInstance;
import reactive.SingleTask;
import singles.TransformSingle;
import tuples.ValuePair;

public final class EventStreamMapper implements MapFunction {
    public final int index;
    public final MeasurementInstance instance;

    public EventStreamMapper(MeasurementInstance instrumentation, int index) {
        this.index = index;
        this.instance = instrumentation;
    }

    @Override // functions.MapFunction
    public final Object apply(Object arg) {
        switch (this.index) {
            case 0:
                {
                    ValuePair warning = (ValuePair) arg;
                    Preconditions.checkParameter(warning, "<name for destructuring parameter 0>");
                    // Unboxing throws NullPointerException if the first element is null, and the
                    // cast fails if it is not a Boolean.
                    boolean dryRunGranted = (Boolean) warning.first;
                    // The provider is read on every call to apply, so each mapped value is paired
                    // with the configuration current at that moment.
                    SingleTask configSingle = ViewBindings.fromValue(((de.daltalix.lib.iomb.measurements.iomb.config.b_2) this.instance.configProvider).b());
                    h0_2 reasonFormatter = new h0_2(dryRunGranted, 10);
                    return new TransformSingle(configSingle, reasonFormatter, 1);
                }
            default:
                {
                    MeasurementEvent event = (MeasurementEvent) arg;
                    Preconditions.checkParameter(event, "event");
                    SingleTask configSingle = ViewBindings.fromValue(((de.daltalix.lib.iomb.measurements.iomb.config.b_2) this.instance.configProvider).b());
                    ContextualAction eventAction = new ContextualAction(event, 18);
                    return new TransformSingle(configSingle, eventAction, 1);
                }
        }
    }
}
