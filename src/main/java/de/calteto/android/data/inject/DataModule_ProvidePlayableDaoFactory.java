/*
 * Hands out PlayableDao objects from DataModule.providePlayableDao, passing it the AppDatabase
 * that the stored provider returns at call time. The static method lets a caller that already has
 * an AppDatabase skip the provider.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.PlayableDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePlayableDao
 */
public final class DataModule_ProvidePlayableDaoFactory implements ProviderBinding {

	private final DataModule module;

	private final DependencyProvider databaseProvider;

	public DataModule_ProvidePlayableDaoFactory(DataModule module,
											DependencyProvider databaseProvider)
	{
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	public static DataModule_ProvidePlayableDaoFactory create(DataModule module,
														DependencyProvider databaseProvider)
	{
		return new DataModule_ProvidePlayableDaoFactory(module,
				databaseProvider
		);
	}

	public static PlayableDao providePlayableDao(DataModule module, AppDatabase database) {
		PlayableDao provider = module.providePlayableDao(database);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public PlayableDao get() {
		// The database provider is queried again on each get(), so reuse of one AppDatabase
		// depends on that provider and not on this class.
		return providePlayableDao(module, (AppDatabase) databaseProvider.get());
	}

}
