package app.events;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;

import logging.Logging;

/**
 * Shared functions of the measurement streams, by kind: ERROR_HANDLER logs errors that no stream handled,
 * STATE_DATA unwraps a State's data, NO_CARRIERS answers a failed carrier lookup with an empty carrier list.
 */
public final class EventFunctions implements Consumer<Throwable>, Function<Object, Object> {

    public static final EventFunctions ERROR_HANDLER = new EventFunctions(0);

    public static final EventFunctions STATE_DATA = new EventFunctions(1);

    public static final EventFunctions NO_CARRIERS = new EventFunctions(2);

    public final int kind;

    private EventFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Logging.logger.error(error, "Unhandled error in the measurement library");
    }

    /** STATE_DATA: the state's data; NO_CARRIERS: no carriers. */
    @Override
    public Object apply(Object value) {
        if (this.kind == 1) {
            return ((State) value).data;
        }
        Logger2.tagsOf("CarrierInfo").error((Throwable) value, "Carrier lookup failed.");
        return new CarrierInfo(Collections.emptyList());
    }
}
