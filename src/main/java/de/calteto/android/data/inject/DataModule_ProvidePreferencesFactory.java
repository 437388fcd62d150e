/*
 * Creates the AppSettings through DataModule.providePreferences, passing it the Gson instance that
 * the stored provider returns when get() runs. The static method serves callers that already hold
 * a Gson.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import com.google.gson.Gson;

import di.provider.ProviderBinding;

import app.data.AppSettings;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePreferences
 */
public final class DataModule_ProvidePreferencesFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * Must produce a com.google.gson.Gson. Otherwise the cast in get() throws ClassCastException.
	 */
	private final DependencyProvider gsonProvider;

	public DataModule_ProvidePreferencesFactory(DataModule module,
												DependencyProvider gsonProvider)
	{
		this.module = module;
		this.gsonProvider = gsonProvider;
	}

	public static DataModule_ProvidePreferencesFactory create(DataModule module,
															DependencyProvider gsonProvider)
	{
		return new DataModule_ProvidePreferencesFactory(module,
				gsonProvider
		);
	}

	public static AppSettings providePreferences(DataModule module, Gson gson) {
		// The module's result is checked by ErrorLogger.checkNotNull and returned as is.
		AppSettings provider = module.providePreferences(gson);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public AppSettings get() {
		return providePreferences(module, (Gson) gsonProvider.get());
	}

}
