package app.info;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger2;
import logging.Logging;

/**
 * The measurement manager's callbacks on an existing measurement, by kind: 14 is the subscribe hook
 * of its release, 16 receives the config it was updated with, 18 the error of that update. Each only
 * logs, under the measurement manager's tag.
 */
public final class MeasurementCallback implements Consumer {
    public final Object measurement;
    public final int kind;

    public MeasurementCallback(Object measurement, int kind) {
        this.measurement = measurement;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Logger2 logger = Logging.log;
        logger.tag("MeasurementManager");
        switch (this.kind) {
            case 14:
                logger.debug("Release of %s started", this.measurement);
                return;
            case 16:
                logger.debug("Config of %s updated: %s", this.measurement, value);
                return;
            default:
                logger.error((Throwable) value, "Config update of %s failed", this.measurement);
                return;
        }
    }
}
