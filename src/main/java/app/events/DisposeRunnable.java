/*
 * Action that null-checks the CompositeDisposable it holds and then disposes it when run.
 */
package app.events;

import app.di.Preconditions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;

public final class DisposeRunnable implements Action {

    public final int kind;

    public final CompositeDisposable disposable;

    public DisposeRunnable(CompositeDisposable disposable, int kind) {
        this.kind = kind;
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CompositeDisposable disposable = this.disposable;
        // Kind 0 and every other kind take the same steps, so the stored kind does not change the
        // outcome.
        switch (kind) {
            case 0:
                Preconditions.checkParameter(disposable, "$compDisp");
                disposable.dispose();
                return;
            default:
                Preconditions.checkParameter(disposable, "$compDisp");
                disposable.dispose();
                return;
        }
    }
}
