/*
 * Builds an EpisodeRepository2 by calling DataModule.providePodcastEpisodeRepository with three
 * data sources (database, radio network, memory cache), an EpisodeMapper, a TimeoutRuleBase and
 * the AppSettings. The constructor captures the six inputs as untyped DependencyProvider
 * references, and they are resolved only inside get(), once per call. get() casts each resolved
 * value and hands them to the static method, which runs the module method and then
 * ErrorLogger.checkNotNull. Compared with the playable and podcast repository factories beside it,
 * this one adds the AppSettings input and takes an EpisodeMapper in place of a PlayableMapper.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.EpisodeRepository2;
import app.data.AppSettings;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePodcastEpisodeRepository
 */
public final class DataModule_ProvidePodcastEpisodeRepositoryFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * The six provider fields share one type, so only their names and positions tell them apart.
	 * The casts in get() are the only type check.
	 */
	private final DependencyProvider databaseDataSourceProvider;
	private final DependencyProvider radioNetworkDataSourceProvider;
	private final DependencyProvider memoryCacheProcessorProvider;
	private final DependencyProvider mapperProvider;
	private final DependencyProvider timeoutRulesProvider;
	private final DependencyProvider preferencesProvider;

	/**
	 * Each parameter must match the field it fills. The compiler does not catch a swap; it shows
	 * up as a ClassCastException on the first get().
	 */
	public DataModule_ProvidePodcastEpisodeRepositoryFactory(DataModule module,
														 DependencyProvider databaseDataSourceProvider,
														 DependencyProvider radioNetworkDataSourceProvider,
														 DependencyProvider memoryCacheProcessorProvider,
														 DependencyProvider mapperProvider,
														 DependencyProvider timeoutRulesProvider,
														 DependencyProvider preferencesProvider)
	{
		this.module = module;
		this.databaseDataSourceProvider = databaseDataSourceProvider;
		this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
		this.memoryCacheProcessorProvider = memoryCacheProcessorProvider;
		this.mapperProvider = mapperProvider;
		this.timeoutRulesProvider = timeoutRulesProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static DataModule_ProvidePodcastEpisodeRepositoryFactory create(DataModule module,
																	   DependencyProvider databaseDataSourceProvider,
																	   DependencyProvider radioNetworkDataSourceProvider,
																	   DependencyProvider memoryCacheProcessorProvider,
																	   DependencyProvider mapperProvider,
																	   DependencyProvider timeoutRulesProvider,
																	   DependencyProvider preferencesProvider)
	{
		return new DataModule_ProvidePodcastEpisodeRepositoryFactory(module,
				databaseDataSourceProvider,
				radioNetworkDataSourceProvider,
				memoryCacheProcessorProvider,
				mapperProvider,
				timeoutRulesProvider,
				preferencesProvider
		);
	}

	public static EpisodeRepository2 providePodcastEpisodeRepository(DataModule module,
																  DatabaseDataSource databaseDataSource,
																  RadioNetworkDataSource networkDataSource,
																  MemoryCacheSource memoryCacheSource,
																  EpisodeMapper mapper,
																  TimeoutRuleBase timeoutRules,
																	AppSettings preferences)
	{
		EpisodeRepository2 provider =
				module.providePodcastEpisodeRepository(databaseDataSource, networkDataSource, memoryCacheSource, mapper, timeoutRules, preferences);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public EpisodeRepository2 get() {
		// Providers are queried left to right, six calls per get(). If one throws, the remaining
		// providers are not asked.
		return providePodcastEpisodeRepository(module,
				(DatabaseDataSource) databaseDataSourceProvider.get(),
				(RadioNetworkDataSource) radioNetworkDataSourceProvider.get(),
				(MemoryCacheSource) memoryCacheProcessorProvider.get(),
				(EpisodeMapper) mapperProvider.get(),
				(TimeoutRuleBase) timeoutRulesProvider.get(),
				(AppSettings) preferencesProvider.get()
		);
	}

}
