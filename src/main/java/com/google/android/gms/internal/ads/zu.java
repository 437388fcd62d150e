package com.google.android.gms.internal.ads;

import androidx.arch.core.executor.ArchTaskExecutor;

import app.lifecycle.AutoAppLifecycleTracker;
import app.lifecycle.ClearProofTokenLifecycleTask;
import app.lifecycle.ClearProofTokenTracker;
import app.lifecycle.MonitorLifecycleTask;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * R8-merged subscribe callback of the IOMB plugins (not a Google ads class), by kind: 2 and 3 start the
 * lifecycle monitoring of the app-lifecycle tracker and of the proof-token tracker on the main thread (the
 * lifecycle registry accepts observers only there), as CallbackDispatcher kinds 4 and 5 stop it. Kinds 0 and 1
 * (the measurement processor's finishers) are not known yet and fail.
 */
public final class zu implements Consumer<Object> {

    public final Object target;

    public final int kind;

    public zu(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object subscription) {
        switch (this.kind) {
            case 2:
                ArchTaskExecutor.getInstance().executeOnMainThread(new MonitorLifecycleTask((AutoAppLifecycleTracker) this.target, 1));
                return;
            case 3:
                ArchTaskExecutor.getInstance().executeOnMainThread(new ClearProofTokenLifecycleTask((ClearProofTokenTracker) this.target, 1));
                return;
            default:
                throw new UnsupportedOperationException("callback kind " + this.kind + " of " + this.target + " is not available");
        }
    }
}
