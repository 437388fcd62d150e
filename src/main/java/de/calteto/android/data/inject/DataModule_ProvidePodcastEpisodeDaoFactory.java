/*
 * Hands out EpisodeDao objects from DataModule.providePodcastEpisodeDao, passing it the
 * AppDatabase that the stored provider returns on each get(). The static method skips the provider
 * for callers that already hold the database.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.EpisodeDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePodcastEpisodeDao
 */
public final class DataModule_ProvidePodcastEpisodeDaoFactory implements ProviderBinding {

	private final DataModule module;

	private final DependencyProvider databaseProvider;

	public DataModule_ProvidePodcastEpisodeDaoFactory(DataModule module,
													  DependencyProvider databaseProvider)
	{
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	public static DataModule_ProvidePodcastEpisodeDaoFactory create(DataModule module,
																	DependencyProvider databaseProvider)
	{
		return new DataModule_ProvidePodcastEpisodeDaoFactory(module,
				databaseProvider
		);
	}

	/**
	 * The result passes through ErrorLogger.checkNotNull unchanged. This class keeps no instance,
	 * so reuse depends on the module method.
	 */
	public static EpisodeDao providePodcastEpisodeDao(DataModule module, AppDatabase database) {
		EpisodeDao provider = module.providePodcastEpisodeDao(database);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public EpisodeDao get() {
		return providePodcastEpisodeDao(module, (AppDatabase) databaseProvider.get());
	}

}
