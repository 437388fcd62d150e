package app.events;

import app.di.Preconditions;
import callbacks.RunAction;
import disposables.DisposeGroup;

public final class DisposeRunnable implements RunAction {

    public final int kind;

    public final DisposeGroup disposable;

    public DisposeRunnable(DisposeGroup disposable, int kind) {
        this.kind = kind;
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DisposeGroup disposable = this.disposable;
        // Both branches act the same: check the group is non-null, then dispose it. Kind has no
        // effect.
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
