package app.events;

import app.di.Preconditions;
import callbacks.Receiver;
import subjects.StateSubject;

/**
 * Forwards into a subject: kind 0 emits a State, any other kind passes a Throwable on as an error.
 */
public final class ResultConsumer implements Receiver {

    public final int kind;

    public final StateSubject subject;

    public ResultConsumer(StateSubject subject, int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final void accept(Object it) {
        int kind = this.kind;
        StateSubject subject = this.subject;
        switch (kind) {
            case 0:
                State state = (State) it;
                // A null value fails this check and never reaches the subject.
                Preconditions.checkParameter(state, "it");
                subject.emit(state);
                return;
            default:
                Throwable error = (Throwable) it;
                Preconditions.checkParameter(error, "it");
                subject.onError(error);
                return;
        }
    }
}
