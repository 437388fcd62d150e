/*
 * Builds a SearchRepository2 on demand for the dependency graph. get pulls five inputs from the
 * DependencyProvider fields: a database data source, a radio network data source, a playable
 * mapper, an episode mapper and a timeout rule base. It casts each one to its type and hands them,
 * with the DataModule, to the static provideSearchRepository. That method asks the module for the
 * repository and runs it through ErrorLogger.checkNotNull before returning it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.SearchRepository2;

import inject.DependencyProvider;

public final class DataModule_ProvideSearchRepositoryFactory implements ProviderBinding {
    /**
     * The module does the real construction; this binding only gathers its inputs and forwards
     * them on each get.
     */
    private final DataModule module;
    /**
     * All five provider fields share the untyped DependencyProvider type, so the compiler cannot
     * tell them apart. Each field must hold the provider whose object matches the cast in get, or
     * get fails with a ClassCastException.
     */
    private final DependencyProvider databaseDataSourceProvider;
    private final DependencyProvider radioNetworkDataSourceProvider;
    private final DependencyProvider playableMapperProvider;
    private final DependencyProvider episodeMapperProvider;
    private final DependencyProvider timeoutRuleBaseProvider;

    public DataModule_ProvideSearchRepositoryFactory(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider playableMapperProvider,
            DependencyProvider episodeMapperProvider,
            DependencyProvider timeoutRuleBaseProvider) {
        this.module = module;
        this.databaseDataSourceProvider = databaseDataSourceProvider;
        this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
        this.playableMapperProvider = playableMapperProvider;
        this.episodeMapperProvider = episodeMapperProvider;
        this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
    }

    /**
     * The arguments are positional and all of one provider type, so swapping two of them still
     * compiles and only shows up as a failed cast once get runs.
     */
    public static DataModule_ProvideSearchRepositoryFactory create(DataModule module,
            DependencyProvider databaseDataSourceProvider,
            DependencyProvider radioNetworkDataSourceProvider,
            DependencyProvider playableMapperProvider, DependencyProvider episodeMapperProvider,
            DependencyProvider timeoutRuleBaseProvider) {
        return new DataModule_ProvideSearchRepositoryFactory(module, databaseDataSourceProvider,
                radioNetworkDataSourceProvider, playableMapperProvider, episodeMapperProvider,
                timeoutRuleBaseProvider);
    }

    /**
     * This static form takes ready-made instances, so a caller can build the repository without
     * any providers; the same null check still runs.
     */
    public static SearchRepository2 provideSearchRepository(DataModule module,
            DatabaseDataSource databaseDataSource, RadioNetworkDataSource radioNetworkDataSource,
            PlayableMapper playableMapper, EpisodeMapper episodeMapper,
            TimeoutRuleBase timeoutRuleBase) {
        SearchRepository2 repository = module.provideSearchRepository(databaseDataSource,
                radioNetworkDataSource, playableMapper, episodeMapper, timeoutRuleBase);
        ErrorLogger.checkNotNull(repository);
        return repository;
    }

    @Override
    public SearchRepository2 get() {
        // Java evaluates arguments left to right, so each get asks the providers in field order,
        // from the database source to the timeout rule base. This class keeps no instance between
        // calls.
        return provideSearchRepository(module,
                (DatabaseDataSource) databaseDataSourceProvider.get(),
                (RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
                (PlayableMapper) playableMapperProvider.get(),
                (EpisodeMapper) episodeMapperProvider.get(),
                (TimeoutRuleBase) timeoutRuleBaseProvider.get()
        );
    }
}
