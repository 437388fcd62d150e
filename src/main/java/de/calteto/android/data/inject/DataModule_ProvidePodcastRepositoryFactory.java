/*
 * Supplies a PodcastRepository2 by passing a DatabaseDataSource, a RadioNetworkDataSource, a
 * MemoryCacheSource, a PlayableMapper and a TimeoutRuleBase to
 * DataModule.providePodcastRepository. The module reference and the five providers are fixed at
 * construction. Each get() resolves all five once, casts them and delegates to the static method.
 * That method returns the module's result after ErrorLogger.checkNotNull. Its inputs have the same
 * types and order as those of the PlayableRepository2 factory, so both factories can be wired to
 * the same five providers while building different repositories.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.PodcastRepository2;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePodcastRepository
 */
public final class DataModule_ProvidePodcastRepositoryFactory implements ProviderBinding {

	private final DataModule module;

	private final DependencyProvider databaseDataSourceProvider;
	private final DependencyProvider radioNetworkDataSourceProvider;
	private final DependencyProvider memoryCacheProcessorProvider;
	/**
	 * Must supply a PlayableMapper, not an EpisodeMapper, even though the repository is for
	 * podcasts. The cast in get() enforces this.
	 */
	private final DependencyProvider playableMapperProvider;
	private final DependencyProvider timeoutRulesProvider;

	/**
	 * Every parameter after the module has the same declared type, so a reordered call compiles
	 * and fails only when get() casts.
	 */
	public DataModule_ProvidePodcastRepositoryFactory(DataModule module,
														 DependencyProvider databaseDataSourceProvider,
														 DependencyProvider radioNetworkDataSourceProvider,
														 DependencyProvider memoryCacheProcessorProvider,
														 DependencyProvider playableMapperProvider,
														 DependencyProvider timeoutRulesProvider)
	{
		this.module = module;
		this.databaseDataSourceProvider = databaseDataSourceProvider;
		this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
		this.memoryCacheProcessorProvider = memoryCacheProcessorProvider;
		this.playableMapperProvider = playableMapperProvider;
		this.timeoutRulesProvider = timeoutRulesProvider;
	}

	public static DataModule_ProvidePodcastRepositoryFactory create(DataModule module,
																	   DependencyProvider databaseDataSourceProvider,
																	   DependencyProvider radioNetworkDataSourceProvider,
																	   DependencyProvider memoryCacheProcessorProvider,
																	   DependencyProvider playableMapperProvider,
																	   DependencyProvider timeoutRulesProvider)
	{
		return new DataModule_ProvidePodcastRepositoryFactory(module,
				databaseDataSourceProvider,
				radioNetworkDataSourceProvider,
				memoryCacheProcessorProvider,
				playableMapperProvider,
				timeoutRulesProvider
		);
	}

	public static PodcastRepository2 providePodcastRepository(DataModule module,
																  DatabaseDataSource databaseDataSource,
																  RadioNetworkDataSource networkDataSource,
																  MemoryCacheSource memoryCacheSource,
																  PlayableMapper playableMapper,
																  TimeoutRuleBase timeoutRules)
	{
		PodcastRepository2 provider =
				module.providePodcastRepository(databaseDataSource, networkDataSource, memoryCacheSource, playableMapper, timeoutRules);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public PodcastRepository2 get() {
		// Evaluation is left to right, so the database provider is asked first and the timeout
		// rules provider last.
		return providePodcastRepository(module,
				(DatabaseDataSource) databaseDataSourceProvider.get(),
				(RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
				(MemoryCacheSource) memoryCacheProcessorProvider.get(),
				(PlayableMapper) playableMapperProvider.get(),
				(TimeoutRuleBase) timeoutRulesProvider.get()
		);
	}

}
