/*
 * Supplies a MemoryCacheSource on demand by pulling a StateHolder from an injected provider and
 * handing it to DataModule.provideMemoryCacheProcessor. The instance keeps the module and the
 * provider for later get() calls. The static method does the same work for callers that already
 * hold the StateHolder.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.MemoryCacheSource;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import app.state.StateHolder;

/**
 * {@link DataModule}.provideMemoryCacheProcessor
 */
public final class DataModule_ProvideMemoryCacheProcessorFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * Read on each get() call. Its value must be a StateHolder, or the cast in get() throws
	 * ClassCastException.
	 */
	private final DependencyProvider basicRulesProvider;

	public DataModule_ProvideMemoryCacheProcessorFactory(DataModule module,
														 DependencyProvider basicRulesProvider)
	{
		this.module = module;
		this.basicRulesProvider = basicRulesProvider;
	}

	public static DataModule_ProvideMemoryCacheProcessorFactory create(DataModule module,
																	   DependencyProvider basicRulesProvider)
	{
		return new DataModule_ProvideMemoryCacheProcessorFactory(module,
				basicRulesProvider
		);
	}

	public static MemoryCacheSource provideMemoryCacheProcessor(DataModule module,
																							StateHolder basicRules)
	{
		MemoryCacheSource provider =
				module.provideMemoryCacheProcessor(basicRules);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public MemoryCacheSource get() {
		return provideMemoryCacheProcessor(module,
				(StateHolder) basicRulesProvider.get()
		);
	}

}
