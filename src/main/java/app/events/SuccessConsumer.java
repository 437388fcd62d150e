package app.events;

import app.di.Preconditions;
import callbacks.Receiver;
import disposables.DisposeHandle;
import disposal.DisposeState;
import operators.SingleEmitterRef;
import reactive.SingleSink;
import reactive.SuccessObserver;

/**
 * Turns a state into one Update for a single observer; calls after disposal do nothing.
 */
public final class SuccessConsumer implements Receiver {

    public final SingleSink singleSource;

    public final Object first;

    public final Object second;

    public SuccessConsumer(SingleSink singleSource, Object first, Object second) {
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
        SingleSink sink = this.singleSource;
        SingleEmitterRef emitter = (SingleEmitterRef) sink;
        if (emitter.get() != DisposeState.DISPOSED) {
            // getAndSet lets only one caller swap out a live handle, so onSuccess runs at most
            // once even under racing calls.
            DisposeHandle previous = (DisposeHandle) emitter.getAndSet(DisposeState.DISPOSED);
            if (previous != DisposeState.DISPOSED) {
                try {
                    ((SuccessObserver) emitter.downstream).onSuccess(update);
                } finally {
                    // The previous handle is released even when onSuccess throws.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }
}
