package app.events;

import app.di.Preconditions;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Turns a state into one Update for a single observer; calls after disposal do nothing.
 */
public final class SuccessConsumer implements Consumer {

    public final SingleEmitter singleSource;

    public final Object first;

    public final Object second;

    public SuccessConsumer(SingleEmitter singleSource, Object first, Object second) {
        this.singleSource = singleSource;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object it) {
        Preconditions.checkParameter((State) it, "it");
        Object first = this.first;
        Object second = this.second;
        // A null second falls back to first, so the Update gets two values.
        if (second == null) {
            second = first;
        }
        Update update = new Update(first, second);
        // The emitter delivers at most one success: after disposal, or once a value went out,
        // later calls do nothing.
        this.singleSource.onSuccess(update);
    }
}
