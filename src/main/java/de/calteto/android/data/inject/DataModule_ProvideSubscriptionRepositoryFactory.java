/*
 * Supplies the object returned as SubscriptionDomain. get gathers a database data source, a radio
 * network data source, an AppSettings and a timeout rule base from four providers, casting each
 * one. It passes them with the DataModule to provideSubscriptionRepository, which lets the module
 * build the result and checks it with ErrorLogger.checkNotNull before returning it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.AppSettings;

import subscription.SubscriptionDomain;

import inject.DependencyProvider;

public final class DataModule_ProvideSubscriptionRepositoryFactory implements ProviderBinding {
    private final DataModule module;
    /**
     * Each provider is an untyped DependencyProvider; only the cast in get enforces which type it
     * must produce.
     */
    private final DependencyProvider databaseDataSourceProvider;
    private final DependencyProvider radioNetworkDataSourceProvider;
    /**
     * The object from this provider is cast to AppSettings and passed to the module as
     * preferenceDomain.
     */
    private final DependencyProvider preferenceDomainProvider;
    private final DependencyProvider timeoutRuleBaseProvider;

    public DataModule_ProvideSubscriptionRepositoryFactory(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider preferenceDomainProvider,
            DependencyProvider timeoutRuleBaseProvider) {
        this.module = module;
        this.databaseDataSourceProvider = databaseDataSourceProvider;
        this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
        this.preferenceDomainProvider = preferenceDomainProvider;
        this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
    }

    /**
     * Parameters are positional and of identical type, so a swapped pair compiles and only fails
     * as a ClassCastException when get runs.
     */
    public static DataModule_ProvideSubscriptionRepositoryFactory create(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider preferenceDomainProvider,
            DependencyProvider timeoutRuleBaseProvider) {
        return new DataModule_ProvideSubscriptionRepositoryFactory(module, databaseDataSourceProvider,
                radioNetworkDataSourceProvider, preferenceDomainProvider, timeoutRuleBaseProvider);
    }

    /**
     * This method is static and typed, so callers holding the four inputs can build the
     * SubscriptionDomain directly; the module's result is still null-checked.
     */
    public static SubscriptionDomain provideSubscriptionRepository(DataModule module,
            DatabaseDataSource databaseDataSource, RadioNetworkDataSource radioNetworkDataSource,
            AppSettings preferenceDomain, TimeoutRuleBase timeoutRuleBase) {
        SubscriptionDomain repository = module.provideSubscriptionRepository(databaseDataSource,
                radioNetworkDataSource, preferenceDomain, timeoutRuleBase);
        ErrorLogger.checkNotNull(repository);
        return repository;
    }

    @Override
    public SubscriptionDomain get() {
        // Each get asks all four providers again, in field order, because Java evaluates the
        // arguments left to right.
        return provideSubscriptionRepository(module,
                (DatabaseDataSource) databaseDataSourceProvider.get(),
                (RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
                (AppSettings) preferenceDomainProvider.get(),
                (TimeoutRuleBase) timeoutRuleBaseProvider.get());
    }
}
