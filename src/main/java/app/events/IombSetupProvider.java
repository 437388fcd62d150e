/*
 * Assembles an IombMeasurement from ten providers. Each provider is resolved on every get and cast
 * to the parameter type the measurement takes. Nine providers come from the caller, while the
 * pending-queue slot is fixed to BundleFactory.HOLDER_FACTORY at construction. Because each get
 * builds a new measurement and resolves all providers again, whether parts are shared depends on
 * how those providers are wrapped.
 */
package app.events;

import bundles.BundleFactory;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import di.provider.ProviderBinding;
import inject.InstanceProvider;
import network.NetworkMonitor;
import io.reactivex.rxjava3.core.Scheduler;
import app.info.MultiIdentifierBuilder;

import java.util.Set;

public final class IombSetupProvider implements ProviderBinding {
    public final InstanceProvider setupProvider;
    public final InstanceProvider schedulerProvider;
    public final InstanceProvider configProvider;
    public final InstanceProvider moduleProvider;
    public final InstanceProvider processorProvider;
    public final InstanceProvider trackerProvider;
    public final InstanceProvider lifecycleProvider;
    public final InstanceProvider sessionProvider;
    public final InstanceProvider idsProvider;
    public final InstanceProvider settingsProvider;

    public IombSetupProvider(InstanceProvider setupProvider, InstanceProvider schedulerProvider, InstanceProvider configProvider, InstanceProvider processorProvider, InstanceProvider trackerProvider, InstanceProvider lifecycleProvider, InstanceProvider sessionProvider, InstanceProvider idsProvider, InstanceProvider settingsProvider) {
        ScopedFactory holderFactory = BundleFactory.HOLDER_FACTORY;
        this.setupProvider = setupProvider;
        this.schedulerProvider = schedulerProvider;
        this.configProvider = configProvider;
        // moduleProvider is not a constructor parameter. It takes the static factory, and its get
        // result must be a PendingEventQueue or the cast in get fails.
        this.moduleProvider = holderFactory;
        this.processorProvider = processorProvider;
        this.trackerProvider = trackerProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.sessionProvider = sessionProvider;
        this.idsProvider = idsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Providers resolve left to right in Java's argument evaluation order. If one throws, the
        // build stops before the measurement exists. The idsProvider result is cast to a raw Set,
        // so element types are not checked here.
        IombMeasurement setup = new IombMeasurement((IOMBSetup) this.setupProvider.get(), (Scheduler) this.schedulerProvider.get(), (de.daltalix.lib.iomb.measurements.iomb.config.b_2) this.configProvider.get(), (PendingEventQueue) this.moduleProvider.get(), (EventDispatcher) this.processorProvider.get(), (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) this.trackerProvider.get(), (NetworkMonitor) this.lifecycleProvider.get(), (MultiIdentifierBuilder) this.sessionProvider.get(), (Set) this.idsProvider.get(), (ContextDataStore) this.settingsProvider.get());
        return setup;
    }
}
