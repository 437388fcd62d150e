/*
 * Builds a RadioNetworkDataSource from a RadioNetApi and a StateHolder by calling
 * DataModule.provideNetworkRequestProcessor, then passes the result to ErrorLogger.checkNotNull
 * before returning it. get() asks both stored providers for their current values on every call, so
 * this class keeps no built instance.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.datasources.RadioNetworkDataSource;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import app.state.StateHolder;

/**
 * {@link DataModule}.provideNetworkRequestProcessor
 */
public final class DataModule_ProvideNetworkRequestProcessorFactory implements ProviderBinding {

	private final DataModule module;

	private final DependencyProvider apiProvider;
	private final DependencyProvider basicRulesProvider;

	/**
	 * Argument order matters here: both providers share the DependencyProvider type, so swapping
	 * them compiles but makes the casts in get() fail.
	 */
	public DataModule_ProvideNetworkRequestProcessorFactory(DataModule module,
														 DependencyProvider apiProvider,
														 DependencyProvider basicRulesProvider)
	{
		this.module = module;
		this.apiProvider = apiProvider;
		this.basicRulesProvider = basicRulesProvider;
	}

	public static DataModule_ProvideNetworkRequestProcessorFactory create(DataModule module,
																	   DependencyProvider apiProvider,
																	   DependencyProvider basicRulesProvider)
	{
		return new DataModule_ProvideNetworkRequestProcessorFactory(module,
				apiProvider,
				basicRulesProvider
		);
	}

	public static RadioNetworkDataSource provideNetworkRequestProcessor(DataModule module,
																							RadioNetApi api,
																							StateHolder basicRules)
	{
		RadioNetworkDataSource provider =
				module.provideNetworkRequestProcessor(api, basicRules);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public RadioNetworkDataSource get() {
		// The api provider is read before the state provider, matching the parameter order of
		// provideNetworkRequestProcessor.
		return provideNetworkRequestProcessor(module,
				(RadioNetApi) apiProvider.get(),
				(StateHolder) basicRulesProvider.get());
	}

}
