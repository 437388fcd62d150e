/*
 * Wraps the argument-free DataModule.providePlayableMapper so a PlayableMapper can be requested
 * through the ProviderBinding interface. The module reference is its only state.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.mappers.PlayableMapper;

import di.provider.ProviderBinding;

/**
 * {@link DataModule}.providePlayableMapper
 */
public final class DataModule_ProvidePlayableMapperFactory implements ProviderBinding {

	private final DataModule module;

	public DataModule_ProvidePlayableMapperFactory(DataModule module) {
		this.module = module;
	}

	public static DataModule_ProvidePlayableMapperFactory create(DataModule module) {
		return new DataModule_ProvidePlayableMapperFactory(module);
	}

	/**
	 * Returns whatever the module produces once ErrorLogger.checkNotNull has seen it. Nothing is
	 * cached here.
	 */
	public static PlayableMapper providePlayableMapper(DataModule module) {
		PlayableMapper provider = module.providePlayableMapper();
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public PlayableMapper get() {
		return providePlayableMapper(module);
	}

}
