/*
 * Builds a TagRepository2 for the dependency graph. get pulls five inputs from their providers and
 * casts each to its type: a database data source, a radio network data source, a TagMapper, a
 * PlayableMapper and a timeout rule base. provideTagRepository passes them to the DataModule and
 * checks the returned repository with ErrorLogger.checkNotNull.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.TagRepository2;

import inject.DependencyProvider;

public final class DataModule_ProvideTagRepositoryFactory implements ProviderBinding {
    private final DataModule module;
    /**
     * The providers are untyped, so each field's required type is fixed only by the cast in get. A
     * misplaced provider fails there with a ClassCastException.
     */
    private final DependencyProvider databaseDataSourceProvider;
    private final DependencyProvider radioNetworkDataSourceProvider;
    /**
     * This generic-looking name holds the TagMapper provider; the separate playableMapperProvider
     * supplies the PlayableMapper.
     */
    private final DependencyProvider mapperProvider;
    private final DependencyProvider playableMapperProvider;
    private final DependencyProvider timeoutRulesProvider;

    public DataModule_ProvideTagRepositoryFactory(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider mapperProvider,
            DependencyProvider playableMapperProvider,
            DependencyProvider timeoutRulesProvider) {
        this.module = module;
        this.databaseDataSourceProvider = databaseDataSourceProvider;
        this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
        this.mapperProvider = mapperProvider;
        this.playableMapperProvider = playableMapperProvider;
        this.timeoutRulesProvider = timeoutRulesProvider;
    }

    /**
     * All provider parameters have the same type and are bound by position. Swapping
     * mapperProvider and playableMapperProvider still compiles but breaks the casts in get.
     */
    public static DataModule_ProvideTagRepositoryFactory create(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider mapperProvider, DependencyProvider playableMapperProvider,
            DependencyProvider timeoutRulesProvider) {
        return new DataModule_ProvideTagRepositoryFactory(module, databaseDataSourceProvider,
                radioNetworkDataSourceProvider, mapperProvider, playableMapperProvider,
                timeoutRulesProvider);
    }

    /**
     * This static typed variant lets a caller build the repository from existing instances without
     * providers; the null check still runs.
     */
    public static TagRepository2 provideTagRepository(DataModule module,
            DatabaseDataSource databaseDataSource, RadioNetworkDataSource radioNetworkDataSource,
            TagMapper tagMapper, PlayableMapper playableMapper, TimeoutRuleBase timeoutRuleBase) {
        TagRepository2 repository = module.provideTagRepository(databaseDataSource,
                radioNetworkDataSource, tagMapper, playableMapper, timeoutRuleBase);
        ErrorLogger.checkNotNull(repository);
        return repository;
    }

    @Override
    public TagRepository2 get() {
        // The left-to-right evaluation of arguments means each get queries the providers in field
        // order. This class caches nothing between calls.
        return provideTagRepository(module,
                (DatabaseDataSource) databaseDataSourceProvider.get(),
                (RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
                (TagMapper) mapperProvider.get(),
                (PlayableMapper) playableMapperProvider.get(),
                (TimeoutRuleBase) timeoutRulesProvider.get());
    }
}
