/*
 * Supplies a PlayerStateRepository through DataModule.providePlaylistDomain, combining an
 * ExternalNetworkDataSource, a DatabaseDataSource, a TimeoutRuleBase and the AppSettings. The
 * constructor only stores the module and the four providers, and nothing is resolved until get().
 * get() pulls one value from each provider, casts it and forwards everything to the static method.
 * That method hands the module's result to ErrorLogger.checkNotNull before returning it, so direct
 * static callers and get() callers go through the same step.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.ExternalNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.PlayerStateRepository;
import app.data.AppSettings;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePlaylistDomain
 */
public final class DataModule_ProvidePlaylistDomainFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * Yields an ExternalNetworkDataSource. This is a different type from the
	 * RadioNetworkDataSource that the repository factories alongside this one take.
	 */
	private final DependencyProvider externalNetworkDataSourceProvider;
	private final DependencyProvider databaseDataSourceProvider;
	private final DependencyProvider timeoutRuleBaseProvider;
	/**
	 * Supplies AppSettings. The field name follows the module parameter it feeds, not a separate
	 * preferences type.
	 */
	private final DependencyProvider preferencesProvider;

	public DataModule_ProvidePlaylistDomainFactory(DataModule module,
												 DependencyProvider externalNetworkDataSourceProvider,
												 DependencyProvider databaseDataSourceProvider,
												 DependencyProvider timeoutRuleBaseProvider,
												 DependencyProvider preferencesProvider)
	{
		this.module = module;
		this.externalNetworkDataSourceProvider = externalNetworkDataSourceProvider;
		this.databaseDataSourceProvider = databaseDataSourceProvider;
		this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static DataModule_ProvidePlaylistDomainFactory create(DataModule module,
															   DependencyProvider externalNetworkDataSourceProvider,
															   DependencyProvider databaseDataSourceProvider,
															   DependencyProvider timeoutRuleBaseProvider,
															   DependencyProvider preferencesProvider)
	{
		return new DataModule_ProvidePlaylistDomainFactory(module,
				externalNetworkDataSourceProvider,
				databaseDataSourceProvider,
				timeoutRuleBaseProvider,
				preferencesProvider
		);
	}

	public static PlayerStateRepository providePlaylistDomain(DataModule module,
																		  ExternalNetworkDataSource externalNetworkDataSource,
																		  DatabaseDataSource databaseDataSource,
																		  TimeoutRuleBase timeoutRuleBase,
																		  AppSettings preferences)
	{
		PlayerStateRepository provider =
				module.providePlaylistDomain(externalNetworkDataSource, databaseDataSource, timeoutRuleBase, preferences);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public PlayerStateRepository get() {
		// Providers are read left to right: external network, database, timeout rules, settings. A
		// ClassCastException therefore comes from the first provider whose value has the wrong
		// type.
		return providePlaylistDomain(module,
				(ExternalNetworkDataSource) externalNetworkDataSourceProvider.get(),
				(DatabaseDataSource) databaseDataSourceProvider.get(),
				(TimeoutRuleBase) timeoutRuleBaseProvider.get(),
				(AppSettings) preferencesProvider.get()
		);
	}

}
