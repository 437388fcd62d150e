/*
 * Produces the MediaSessionState by calling DataModule.providePlayerRepository with a
 * PlayerStateMapper, a DatabaseDataSource, an EpisodeMapper and a PlayableMapper. The four inputs
 * are held as untyped DependencyProvider references and are resolved, then cast, each time get()
 * runs. The static method does the same delegation and ErrorLogger.checkNotNull step for callers
 * that already hold concrete values.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.PlayerStateMapper;

import di.provider.ProviderBinding;

import app.data.MediaSessionState;

import inject.DependencyProvider;

/**
 * {@link DataModule}.providePlayerRepository
 */
public final class DataModule_ProvidePlayerRepositoryFactory implements ProviderBinding {

	private final DataModule module;

	/**
	 * Despite its generic name, this supplies the PlayerStateMapper. The PlayableMapper comes from
	 * playableMapperProvider.
	 */
	private final DependencyProvider mapperProvider;
	private final DependencyProvider databaseDataSourceProvider;
	private final DependencyProvider episodeMapperProvider;
	private final DependencyProvider playableMapperProvider;

	/**
	 * Three of the four providers yield mapper types. Mixing up mapperProvider,
	 * episodeMapperProvider and playableMapperProvider here compiles cleanly and only shows up as
	 * a ClassCastException from get().
	 */
	public DataModule_ProvidePlayerRepositoryFactory(DataModule module,
												   DependencyProvider mapperProvider,
												   DependencyProvider databaseDataSourceProvider,
												   DependencyProvider episodeMapperProvider,
												   DependencyProvider playableMapperProvider)
	{
		this.module = module;
		this.mapperProvider = mapperProvider;
		this.databaseDataSourceProvider = databaseDataSourceProvider;
		this.episodeMapperProvider = episodeMapperProvider;
		this.playableMapperProvider = playableMapperProvider;
	}

	public static DataModule_ProvidePlayerRepositoryFactory create(DataModule module,
																 DependencyProvider mapperProvider,
																 DependencyProvider databaseDataSourceProvider,
																 DependencyProvider episodeMapperProvider,
																 DependencyProvider playableMapperProvider)
	{
		return new DataModule_ProvidePlayerRepositoryFactory(module,
				mapperProvider,
				databaseDataSourceProvider,
				episodeMapperProvider,
				playableMapperProvider
		);
	}

	public static MediaSessionState providePlayerRepository(DataModule module,
																  PlayerStateMapper mapper,
																  DatabaseDataSource databaseDataSource,
																  EpisodeMapper episodeMapper,
																  PlayableMapper playableMapper)
	{
		MediaSessionState provider =
				module.providePlayerRepository(mapper, databaseDataSource, episodeMapper, playableMapper);
		ErrorLogger.checkNotNull(provider);
		return provider;
	}

	@Override
	public MediaSessionState get() {
		// Each call asks all four providers again, in parameter order, before delegating. No
		// result from an earlier call is reused by this class.
		return providePlayerRepository(module,
				(PlayerStateMapper) mapperProvider.get(),
				(DatabaseDataSource) databaseDataSourceProvider.get(),
				(EpisodeMapper) episodeMapperProvider.get(),
				(PlayableMapper) playableMapperProvider.get()
		);
	}

}
