/*
 * Exposes DataModule.provideSearchController through the ProviderBinding interface. The factory
 * holds only the module, since the module method takes no arguments.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.search.SearchController;

import di.provider.ProviderBinding;

/**
 * {@link DataModule}.provideSearchController
 */
public final class DataModule_ProvideSearchControllerFactory implements ProviderBinding {

	private final DataModule module;

	public DataModule_ProvideSearchControllerFactory(DataModule module) {
		this.module = module;
	}

	public static DataModule_ProvideSearchControllerFactory create(DataModule module) {
		return new DataModule_ProvideSearchControllerFactory(module);
	}

	/**
	 * Each call invokes the module method again and passes its result through
	 * ErrorLogger.checkNotNull. Any reuse of one SearchController is up to the module.
	 */
	public static SearchController provideSearchController(DataModule module) {
		SearchController provider = module.provideSearchController();
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public SearchController get() {
		return provideSearchController(module);
	}

}
