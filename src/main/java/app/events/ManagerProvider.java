/*
 * A dependency-injection binding that builds a new object from three providers on every get call.
 * The variant fixed at construction decides what gets built. Variant 0 yields a MeasurementManager
 * from a context, a component holder and a scheduler. Any other variant yields a
 * ClearProofTokenTracker.
 */
package app.events;

import android.content.Context;

import inject.DependencyProvider;
import app.lifecycle.ClearProofTokenTracker;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.core.Scheduler;
import di.provider.ProviderBinding;

public final class ManagerProvider implements ProviderBinding {
    public final int variant;
    public final DependencyProvider first;
    public final DependencyProvider second;
    public final DependencyProvider third;

    public ManagerProvider(DependencyProvider first, DependencyProvider second, DependencyProvider third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The providers are read in the order first, second, third, and each result is
                // cast. A provider that supplies the wrong type throws ClassCastException here.
                Context context = (Context) this.first.get();
                ComponentHolder rqDataFactory = (ComponentHolder) this.second.get();
                Scheduler scheduler = (Scheduler) this.third.get();
                // Nothing is cached, so each get returns a separate manager with its own
                // controller.
                return new MeasurementManager(context, rqDataFactory, scheduler);
            default:
                // In this variant the first provider must supply the scheduler and the third a
                // ProofToken.
                Scheduler trackerScheduler = (Scheduler) this.first.get();
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.second.get();
                ProofToken proofTokenStore = (ProofToken) this.third.get();
                return new ClearProofTokenTracker(trackerScheduler, lifecycleOwner, proofTokenStore);
        }
    }
}
