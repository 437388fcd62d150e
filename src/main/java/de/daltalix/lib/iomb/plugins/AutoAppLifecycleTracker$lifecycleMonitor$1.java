package de.daltalix.lib.iomb.plugins;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.events.ApplicationEvent;
import app.lifecycle.AutoAppLifecycleTracker;

/**
 * The app-lifecycle monitor of the IOMB lifecycle tracker (observes the process lifecycle): the first start
 * emits "start", every later start "enterForeground", every stop "enterBackground" into the tracker's subject.
 */
public final class AutoAppLifecycleTracker$lifecycleMonitor$1 implements DefaultLifecycleObserver {

    public final AutoAppLifecycleTracker tracker;

    private boolean started;

    public AutoAppLifecycleTracker$lifecycleMonitor$1(AutoAppLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.tracker.source.onNext(new ApplicationEvent(this.started ? 3 : 1));
        this.started = true;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.tracker.source.onNext(new ApplicationEvent(2));
    }
}
