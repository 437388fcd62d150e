/*
 * Builds the object graph from a handler and a Context. Each constructor step creates one
 * provider, mostly wrapped in DoubleCheck.of, from providers assigned before it. The context
 * holder comes first because four later providers read it. Several field names differ from what
 * their providers build; for example, telephonyProvider yields a ContextDataStore and
 * repositoryProvider a NetworkMonitor.
 */
package app.events;

import android.content.Context;

import app.core2.MultiRoleHandler;
import di.provider.DoubleCheck;
import inject.DependencyProvider;

/**
 * Object graph root; every provider is wrapped in DoubleCheck.of, and assignments follow dependency
 * order.
 */
public final class AppComponent {

    /**
     * Field initializers run before the constructor body, so self is already set when the
     * ComponentProvider created below hands it to each new IombComponentFactory.
     */
    public final AppComponent self = this;

    public DependencyProvider contextHolder;

    public DependencyProvider cacheProvider;

    public DependencyProvider storeProvider;

    public DependencyProvider networkProvider;

    public DependencyProvider clockProvider;

    public DependencyProvider loggerProvider;

    public DependencyProvider repositoryProvider;

    public DependencyProvider idProvider;

    public DependencyProvider telephonyProvider;

    public DependencyProvider settingsProvider;

    public DependencyProvider dataProvider;

    public AppComponent(MultiRoleHandler multiRoleHandler, Context context) {
        this.contextHolder = ValueProvider.of(context);
        this.cacheProvider = DoubleCheck.of(new ContextProvider(new ComponentProvider(this), 0));
        DependencyProvider store = DoubleCheck.of(new ServiceProvider2(multiRoleHandler, 2));
        this.storeProvider = store;
        // The ManagerProvider feeds the MeasurementManager and store feeds the Scheduler into
        // ModuleProvider kind 2, which returns a MeasurementCore.
        this.networkProvider = DoubleCheck.of(new ModuleProvider(new ManagerProvider(this.contextHolder, this.cacheProvider, store, 0), store, 2));
        this.clockProvider = DoubleCheck.of(new ServiceProvider2(multiRoleHandler, 0));
        this.loggerProvider = DoubleCheck.of(new ContextProvider(this.contextHolder, 3));
        // Reads this.storeProvider, so this step must stay after that field is assigned; placed
        // earlier it would pass null.
        this.repositoryProvider = DoubleCheck.of(new ModuleProvider(this.contextHolder, this.storeProvider, 4));
        this.idProvider = DoubleCheck.of(com.urbanairship.util.b_2.h);
        this.telephonyProvider = DoubleCheck.of(new ContextProvider(this.contextHolder, 2));
        this.settingsProvider = DoubleCheck.of(ScopedFactory.THEME_HOLDER);
        this.dataProvider = DoubleCheck.of(new ServiceProvider2(multiRoleHandler, 1));
    }
}
