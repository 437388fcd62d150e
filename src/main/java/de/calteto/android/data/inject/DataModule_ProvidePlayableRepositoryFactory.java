/*
 * Assembles a PlayableRepository2 by calling DataModule.providePlayableRepository with three data
 * sources (database, radio network, memory cache), a PlayableMapper and a TimeoutRuleBase. Each of
 * the five inputs comes from its own DependencyProvider. The constructor stores these providers,
 * and they are resolved only when get() runs. The result goes through ErrorLogger.checkNotNull
 * before it is returned. Because the dependencies are resolved on each call, the repository's
 * collaborators are whatever those providers hand out at that moment.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.PlayableRepository2;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePlayableRepository
 */
public final class DataModule_ProvidePlayableRepositoryFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * All five provider fields share one declared type, so only their position and name tell them
	 * apart. get() casts each to the type its name implies.
	 */
	private final DependencyProvider databaseDataSourceProvider;
	private final DependencyProvider radioNetworkDataSourceProvider;
	private final DependencyProvider memoryCacheProcessorProvider;
	private final DependencyProvider mapperProvider;
	private final DependencyProvider timeoutRulesProvider;

	/**
	 * Keep the argument order aligned with the fields. Passing the mapper provider in the timeout
	 * slot, for example, compiles but fails at the cast in get().
	 */
	public DataModule_ProvidePlayableRepositoryFactory(DataModule module,
														 DependencyProvider databaseDataSourceProvider,
														 DependencyProvider radioNetworkDataSourceProvider,
														 DependencyProvider memoryCacheProcessorProvider,
														 DependencyProvider mapperProvider,
														 DependencyProvider timeoutRulesProvider)
	{
		this.module = module;
		this.databaseDataSourceProvider = databaseDataSourceProvider;
		this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
		this.memoryCacheProcessorProvider = memoryCacheProcessorProvider;
		this.mapperProvider = mapperProvider;
		this.timeoutRulesProvider = timeoutRulesProvider;
	}

	public static DataModule_ProvidePlayableRepositoryFactory create(DataModule module,
																	   DependencyProvider databaseDataSourceProvider,
																	   DependencyProvider radioNetworkDataSourceProvider,
																	   DependencyProvider memoryCacheProcessorProvider,
																	   DependencyProvider mapperProvider,
																	   DependencyProvider timeoutRulesProvider)
	{
		return new DataModule_ProvidePlayableRepositoryFactory(module,
				databaseDataSourceProvider,
				radioNetworkDataSourceProvider,
				memoryCacheProcessorProvider,
				mapperProvider,
				timeoutRulesProvider
		);
	}

	public static PlayableRepository2 providePlayableRepository(DataModule module,
																  DatabaseDataSource databaseDataSource,
																  RadioNetworkDataSource networkDataSource,
																  MemoryCacheSource memoryCacheSource,
																  PlayableMapper mapper,
																  TimeoutRuleBase timeoutRules)
	{
		PlayableRepository2 provider =
				module.providePlayableRepository(databaseDataSource, networkDataSource, memoryCacheSource, mapper, timeoutRules);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public PlayableRepository2 get() {
		// Arguments are evaluated left to right, so the providers are queried in this order:
		// database, network, memory cache, mapper, timeout rules. If an earlier one throws, the
		// later ones are never asked.
		return providePlayableRepository(module,
				(DatabaseDataSource) databaseDataSourceProvider.get(),
				(RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
				(MemoryCacheSource) memoryCacheProcessorProvider.get(),
				(PlayableMapper) mapperProvider.get(),
				(TimeoutRuleBase) timeoutRulesProvider.get()
		);
	}

}
