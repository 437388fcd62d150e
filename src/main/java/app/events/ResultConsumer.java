/*
 * Forwards values into a BehaviorSubject: kind 0 emits a non-null State through onNext, and any
 * other kind terminates the subject with onError.
 */
package app.events;

import app.di.Preconditions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class ResultConsumer implements Consumer {

    public final int kind;

    public final BehaviorSubject subject;

    public ResultConsumer(BehaviorSubject subject, int kind) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final void accept(Object it) {
        int kind = this.kind;
        BehaviorSubject subject = this.subject;
        switch (kind) {
            case 0:
                State state = (State) it;
                Preconditions.checkParameter(state, "it");
                subject.onNext(state);
                return;
            // Once onError has run, the subject is terminated, so later onNext calls from a kind 0
            // consumer on the same subject have no effect.
            default:
                Throwable error = (Throwable) it;
                Preconditions.checkParameter(error, "it");
                subject.onError(error);
                return;
        }
    }
}
