/*
 * A dependency-injection binding whose get builds a new object on every call, chosen by the
 * variant fixed at construction. The held MultiRoleHandler is only dereferenced through getClass,
 * which throws NullPointerException if it is null, and is not otherwise used.
 */
package app.events;

import app.core2.MultiRoleHandler;
import app.di.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import de.daltalix.lib.iomb.util.serialization.HashingTypeAdapter;
import de.daltalix.lib.iomb.util.serialization.InstantAdapter;
import de.daltalix.lib.iomb.util.serialization.UUIDAdapter;
import di.provider.ProviderBinding;
import threads.NamedThreadFactory;
import measure.iomb.IombSettings;
import measure.iomb.IombConfig;
import com.squareup.moshi.Moshi;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Variant 0 builds the measurement's Moshi with its adapters, and 1 returns the process lifecycle
 * owner. Any other value returns a scheduler on a new thread pool.
 */
public final class ServiceProvider2 implements ProviderBinding {
    public final int variant;
    public final MultiRoleHandler dependency;

    public ServiceProvider2(MultiRoleHandler dependency, int variant) {
        this.variant = variant;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        MultiRoleHandler dependency = this.dependency;
        switch (this.variant) {
            case 0: {
                dependency.getClass();
                // Adapters are added in order, and for a given type Moshi uses the first adapter
                // that matches. So the Instant adapter comes before the IOMB config, hashing and
                // UUID adapters.
                Moshi.Builder builder = new Moshi.Builder();
                builder.add(InstantAdapter.a);
                IombSettings.DEFAULT_CONFIG.getClass();
                builder.add(IombConfig.CONFIG);
                builder.add(HashingTypeAdapter.a);
                builder.add(UUIDAdapter.a);
                return builder.build();
            }
            case 1: {
                dependency.getClass();
                // ProcessLifecycleOwner.get returns the single owner for the whole app process, so
                // this branch yields the same object on every call.
                LifecycleOwner processOwner = ProcessLifecycleOwner.get();
                // Fails if there is no process lifecycle owner.
                Preconditions.requireValue(processOwner, "get()");
                return processOwner;
            }
            default: {
                dependency.getClass();
                // Each call creates a new pool of two threads, named through a NamedThreadFactory
                // given "IOL:Core".
                ExecutorService service = Executors.newFixedThreadPool(2, new NamedThreadFactory("IOL:Core"));
                // Reading the field initializes the default schedulers.
                Scheduler defaultScheduler = Schedulers.computation();
                // Schedulers.from wraps the pool, so work scheduled on this scheduler runs on
                // those two threads rather than on the computation scheduler.
                return Schedulers.from(service);
            }
        }
    }
}
