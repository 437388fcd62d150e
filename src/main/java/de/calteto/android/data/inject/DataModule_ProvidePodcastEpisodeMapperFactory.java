/*
 * Creates an EpisodeMapper through DataModule.providePodcastEpisodeMapper, passing it the
 * UserStateRules that the stored provider returns when get() is called.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.rulesets.UserStateRules;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePodcastEpisodeMapper
 */
public final class DataModule_ProvidePodcastEpisodeMapperFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * Must yield a UserStateRules. Any other type makes the cast in get() throw
	 * ClassCastException.
	 */
	private final DependencyProvider rulesProvider;

	public DataModule_ProvidePodcastEpisodeMapperFactory(DataModule module,
													   DependencyProvider rulesProvider)
	{
		this.module = module;
		this.rulesProvider = rulesProvider;
	}

	public static DataModule_ProvidePodcastEpisodeMapperFactory create(DataModule module,
																	 DependencyProvider rulesProvider)
	{
		return new DataModule_ProvidePodcastEpisodeMapperFactory(module,
				rulesProvider
		);
	}

	/**
	 * Entry point for callers that already hold the rules. It shares the ErrorLogger.checkNotNull
	 * step with the instance path through get().
	 */
	public static EpisodeMapper providePodcastEpisodeMapper(DataModule module, UserStateRules rules) {
		EpisodeMapper provider = module.providePodcastEpisodeMapper(rules);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public EpisodeMapper get() {
		return providePodcastEpisodeMapper(module, (UserStateRules) rulesProvider.get());
	}

}
