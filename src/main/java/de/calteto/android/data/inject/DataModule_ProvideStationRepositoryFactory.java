/*
 * Builds a StationRepository for the dependency graph. get fetches five inputs from their
 * providers: a database data source, a radio network data source, a memory cache source, a
 * playable mapper and a timeout rule base. It casts each to its type and passes them, with the
 * DataModule, to provideStationRepository. That method gets the repository from the module and
 * runs it through ErrorLogger.checkNotNull before returning it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.StationRepository;

import inject.DependencyProvider;

public final class DataModule_ProvideStationRepositoryFactory implements ProviderBinding {
    private final DataModule module;
    /**
     * The providers are untyped, so nothing but the casts in get ties each field to its type; a
     * mismatched provider fails there with a ClassCastException.
     */
    private final DependencyProvider databaseDataSourceProvider;
    private final DependencyProvider radioNetworkDataSourceProvider;
    /**
     * Despite its name, this field's object is cast to MemoryCacheSource in get.
     */
    private final DependencyProvider memoryCacheProcessorProvider;
    /**
     * This provider must yield a PlayableMapper, the only mapper this repository receives.
     */
    private final DependencyProvider mapperProvider;
    private final DependencyProvider timeoutRulesProvider;

    public DataModule_ProvideStationRepositoryFactory(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider memoryCacheProcessorProvider,
            DependencyProvider mapperProvider,
            DependencyProvider timeoutRulesProvider) {
        this.module = module;
        this.databaseDataSourceProvider = databaseDataSourceProvider;
        this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
        this.memoryCacheProcessorProvider = memoryCacheProcessorProvider;
        this.mapperProvider = mapperProvider;
        this.timeoutRulesProvider = timeoutRulesProvider;
    }

    /**
     * All provider arguments share one type and are matched by position. Passing two in the wrong
     * order compiles and only fails when get casts them.
     */
    public static DataModule_ProvideStationRepositoryFactory create(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider memoryCacheProcessorProvider,
            DependencyProvider mapperProvider,
            DependencyProvider timeoutRulesProvider) {
        return new DataModule_ProvideStationRepositoryFactory(module, databaseDataSourceProvider,
                radioNetworkDataSourceProvider, memoryCacheProcessorProvider, mapperProvider,
                timeoutRulesProvider);
    }

    /**
     * This static form accepts ready instances, so a caller can build the repository without
     * providers; the null check still applies.
     */
    public static StationRepository provideStationRepository(DataModule module,
            DatabaseDataSource databaseDataSource, RadioNetworkDataSource radioNetworkDataSource,
            MemoryCacheSource memoryCacheSource, PlayableMapper playableMapper,
            TimeoutRuleBase timeoutRuleBase) {
        StationRepository repository = module.provideStationRepository(databaseDataSource,
                radioNetworkDataSource, memoryCacheSource, playableMapper, timeoutRuleBase);
        ErrorLogger.checkNotNull(repository);
        return repository;
    }

    @Override
    public StationRepository get() {
        // Arguments are evaluated left to right, so on each get the providers are asked in field
        // order, database source first. No result is cached by this class.
        return provideStationRepository(module,
                (DatabaseDataSource) databaseDataSourceProvider.get(),
                (RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
                (MemoryCacheSource) memoryCacheProcessorProvider.get(),
                (PlayableMapper) mapperProvider.get(),
                (TimeoutRuleBase) timeoutRulesProvider.get());
    }
}
