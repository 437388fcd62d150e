package app.events;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logging;

/** Shared functions of the measurement streams: ERROR_HANDLER logs errors that no stream handled. */
public final class EventFunctions implements Consumer<Throwable> {

    public static final EventFunctions ERROR_HANDLER = new EventFunctions(0);

    public final int kind;

    private EventFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Logging.logger.error(error, "Unhandled error in the measurement library");
    }
}
