/*
 * Builds one of six objects from two dependency providers, selected by kind: a lifecycle tracker
 * (0), a network state source (1), a measurement core (2), a context-bound scheduler (3), a
 * network monitor (4), and an event dispatcher for any other kind. Every branch resolves first
 * before second. Both are resolved anew on each get, so repeated calls yield distinct objects.
 */
package app.events;

import android.content.Context;

import di.provider.ProviderBinding;
import inject.InstanceProvider;
import measure.iomb.IombSettings;
import com.squareup.moshi.Moshi;
import app.lifecycle.AutoAppLifecycleTracker;
import network.NetworkMonitor;
import io.reactivex.rxjava3.core.Scheduler;

public final class ModuleProvider implements ProviderBinding {

    public final int kind;

    public final InstanceProvider first;

    public final InstanceProvider second;

    public ModuleProvider(InstanceProvider first, InstanceProvider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        InstanceProvider second = this.second;
        InstanceProvider first = this.first;
        int kind = this.kind;
        switch (kind) {
            // Kind 0 expects a Scheduler from first and a LifecycleOwner from second; supplying
            // them in the other order fails at the cast.
            case 0:
                Scheduler taskScheduler = (Scheduler) first.get();
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) second.get();
                return new AutoAppLifecycleTracker(taskScheduler, lifecycleOwner);
            case 1:
                Scheduler scheduler = (Scheduler) first.get();
                NetworkMonitor netMonitor = (NetworkMonitor) second.get();
                return new NetworkStateSource(scheduler, netMonitor);
            case 2:
                MeasurementManager layerOwner = (MeasurementManager) first.get();
                Scheduler taskScheduler2 = (Scheduler) second.get();
                // In AppComponent, first is a ManagerProvider (kind 0) and second the store provider.
                return new MeasurementCore(layerOwner, taskScheduler2);
            case 3:
                Context context = (Context) first.get();
                Scheduler taskScheduler3 = (Scheduler) second.get();
                return new ContextScheduler(context, taskScheduler3);
            // In AppComponent, kind 4 pairs the context holder with the store provider, so the
            // NetworkMonitor gets the store's Scheduler.
            case 4:
                Context context2 = (Context) first.get();
                Scheduler taskScheduler4 = (Scheduler) second.get();
                return new NetworkMonitor(context2, taskScheduler4);
            // Any kind above 4 reaches here; first must yield IombSettings and second a Moshi
            // instance.
            default:
                IombSettings iombSettings = (IombSettings) first.get();
                Moshi jsonMapper = (Moshi) second.get();
                EventDispatcher eventDispatcher = new EventDispatcher(iombSettings, jsonMapper);
                return eventDispatcher;
        }
    }
}
