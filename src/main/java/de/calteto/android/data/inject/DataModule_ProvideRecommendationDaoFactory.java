/*
 * Hands out RecommendationDao objects from DataModule.provideRecommendationDao, passing it the
 * AppDatabase that its provider returns when get() runs. The static method lets callers pass a
 * database directly.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.RecommendationDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

/**
 * {@link DataModule}.provideRecommendationDao
 */
public final class DataModule_ProvideRecommendationDaoFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * Queried on each get(). Whether every DAO shares one AppDatabase depends on what this
	 * provider returns.
	 */
	private final DependencyProvider databaseProvider;

	public DataModule_ProvideRecommendationDaoFactory(DataModule module,
														  DependencyProvider databaseProvider)
	{
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	public static DataModule_ProvideRecommendationDaoFactory create(DataModule module,
																		DependencyProvider databaseProvider)
	{
		return new DataModule_ProvideRecommendationDaoFactory(module,
				databaseProvider
		);
	}

	public static RecommendationDao provideRecommendationDao(DataModule module, AppDatabase database) {
		RecommendationDao provider = module.provideRecommendationDao(database);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public RecommendationDao get() {
		// Reads the database, casts it and delegates, so the result goes through the same
		// ErrorLogger.checkNotNull step as a direct static call.
		return provideRecommendationDao(module, (AppDatabase) databaseProvider.get());
	}

}
