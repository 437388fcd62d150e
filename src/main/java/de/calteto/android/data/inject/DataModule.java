/*
 * Builds the app's data layer on request: a Room database and its DAOs, mappers, database, memory
 * and network data sources, repositories returned through their app.data interfaces,
 * settings-backed rule bases, and the ExoPlayer download cache with its HTTP stack. The only state
 * kept is the Context. It is used for Room, system services, resources, storage directories,
 * preferences, consent, connectivity and Cronet. No provided object is cached here, so sharing one
 * AppDatabase or DatabaseDataSource across repositories depends on the caller, such as the
 * generated DataModule_* factories. Inputs form a chain: Gson feeds AppSettings, which feeds
 * TimeoutRuleBase and UserStateRules, which feed mappers and repositories, while the DAOs feed
 * DatabaseDataSource. For playback, provideCacheDataSourceFactory picks an HTTP factory from a
 * setting and wraps it in a CacheDataSource over the download cache.
 */
package de.calteto.android.data.inject;

import app.network.ConnectivityHelper;
import android.app.AlarmManager;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import de.calteto.android.data.api.ExternalApi;
import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.AlarmClockDao;
import de.calteto.android.data.database.daos.EpisodeDao;
import de.calteto.android.data.database.daos.PlayableDao;
import de.calteto.android.data.database.daos.RecommendationDao;
import de.calteto.android.data.database.daos.SearchTermsDao;
import de.calteto.android.data.database.daos.SongDao;
import de.calteto.android.data.database.daos.StateDao;
import de.calteto.android.data.database.daos.TagDao;
import de.calteto.android.data.database.migrations.Migration_65_66;
import de.calteto.android.data.database.migrations.Migration_66_67;
import de.calteto.android.data.database.migrations.Migration_67_68;
import de.calteto.android.data.database.migrations.Migration_67_70;
import de.calteto.android.data.database.migrations.Migration_68_69;
import de.calteto.android.data.database.migrations.Migration_69_70;
import de.calteto.android.data.database.migrations.Migration_70_71;
import de.calteto.android.data.database.migrations.Migration_71_72;
import de.calteto.android.data.database.migrations.Migration_72_73;
import de.calteto.android.data.database.migrations.Migration_73_74;
import de.calteto.android.data.database.migrations.Migration_74_75;
import de.calteto.android.data.database.migrations.Migration_75_76;
import de.calteto.android.data.database.migrations.Migration_75_77;
import de.calteto.android.data.database.migrations.Migration_76_77;
import de.calteto.android.data.database.migrations.Migration_77_78;
import de.calteto.android.data.database.migrations.Migration_78_79;
import de.calteto.android.data.database.migrations.Migration_79_80;
import de.calteto.android.data.database.migrations.Migration_80_81;
import de.calteto.android.data.database.migrations.Migration_81_82;
import de.calteto.android.data.database.migrations.Migration_82_83;
import de.calteto.android.data.database.migrations.Migration_83_84;
import de.calteto.android.data.database.migrations.Migration_83_85;
import de.calteto.android.data.database.migrations.Migration_83_86;
import de.calteto.android.data.database.migrations.Migration_84_85;
import de.calteto.android.data.database.migrations.Migration_85_86;
import de.calteto.android.data.database.migrations.Migration_86_87;
import de.calteto.android.data.database.migrations.Migration_87_88;
import de.calteto.android.data.database.migrations.Migration_88_87;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.ExternalNetworkDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.AlarmClockMapper;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.HighlightsMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.PlayerStateMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.data.push.SubscriptionRepository;
import de.calteto.android.data.repositories.AlarmClockRepository;
import de.calteto.android.data.repositories.DownloadRepository;
import de.calteto.android.data.repositories.EpisodeRepository;
import de.calteto.android.data.repositories.ExternalListRepository;
import de.calteto.android.data.repositories.MediaItemRepository;
import de.calteto.android.data.repositories.PlayableRepository;
import de.calteto.android.data.repositories.PlayerRepository;
import de.calteto.android.data.repositories.PlaylistRepository;
import de.calteto.android.data.repositories.PodcastRepository;
import de.calteto.android.data.repositories.PreferenceRepository;
import de.calteto.android.data.repositories.ScreenStateRepository;
import de.calteto.android.data.repositories.SearchRepository;
import de.calteto.android.data.repositories.StationRepository;
import de.calteto.android.data.repositories.TagRepository;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.data.rulesets.UserStateRules;
import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.consts.PlayerDataSourceMode;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import logging.Logger2;
import logging.Logging;

import okhttp3.OkHttpClient;

import org.chromium.net.CronetEngine;

import androidx.room.migration.Migration;

import app.data.AlarmSettingsRepository;
import app.data.AppSettings;
import app.data.DownloadStatusWriter;
import app.data.EpisodeRepository2;
import app.data.HighlightRepository;
import app.data.SongRepository;
import app.data.MediaSessionState;
import app.data.PlayableRepository2;
import app.data.PlayerStateRepository;
import app.data.PodcastRepository2;
import app.data.ScreenStateProvider;
import app.data.SearchRepository2;
import app.data.TagRepository2;

import consent.ConsentController;
import consent.DataSourceB;
import app.state.StateHolder;
import subscription.SubscriptionDomain;

/**
 * Most provide methods build a fresh object on every call, for example a new thread pool, Room
 * builder or CronetEngine. Calling one twice therefore yields two independent results unless the
 * caller keeps the first.
 */
public class DataModule {
    /**
     * Simple class name, "DataModule". It is set as the shared logger's tag before most log calls
     * in this class.
     */
    private static final String TAG = DataModule.class.getSimpleName();

    /**
     * Gives code outside the class the same tag string this class logs under.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Name of the extra request header that all three HTTP factories send, with APPLICATION_NAME
     * as its value. It goes alongside the normal User-Agent header.
     */
    public static final String X_USER_AGENT = "X-User-Agent";
    /**
     * Serves both as that header's value and as the application name passed to Util.getUserAgent.
     */
    private static final String APPLICATION_NAME = "calteto.de";
    /**
     * Subdirectory of provideDownloadDirectory's result that holds the ExoPlayer download cache.
     */
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    /**
     * 30000 ms is 30 seconds, applied by the Cronet and DefaultHttpDataSource factories. The
     * OkHttp factory sets no timeouts, so there the OkHttpClient passed in decides them.
     */
    private static final int EXO_PLAYER_CONNECT_TIMEOUT_MS = 30000;
    /**
     * Same 30-second limit, for reads, used by the same two factories.
     */
    private static final int EXO_PLAYER_READ_TIMEOUT_MS = 30000;

    /**
     * Every migration handed to the Room builder. Room chains them by start and end version to
     * walk from the stored schema version to the current one. Several entries start at the same
     * version (67, 75 and 83), which gives Room more than one route from those versions. No
     * destructive fallback is set on the builder, so a stored version that no chain of entries
     * reaches makes Room fail to open the database.
     */
    public static final Migration[] ALL_MIGRATIONS = new Migration[]{
            new Migration_65_66(),
            new Migration_66_67(),
            new Migration_67_68(),
            new Migration_68_69(),
            new Migration_69_70(),
            new Migration_67_70(),
            new Migration_70_71(),
            new Migration_71_72(),
            new Migration_72_73(),
            new Migration_73_74(),
            new Migration_74_75(),
            new Migration_75_76(),
            new Migration_75_77(),
            new Migration_76_77(),
            new Migration_77_78(),
            new Migration_78_79(),
            new Migration_79_80(),
            new Migration_80_81(),
            new Migration_81_82(),
            new Migration_82_83(),
            new Migration_83_84(),
            new Migration_83_85(),
            new Migration_84_85(),
            new Migration_83_86(),
            new Migration_85_86(),
            new Migration_86_87(),
            new Migration_87_88(),
            new Migration_88_87(),
    };

    /**
     * Context given once at construction; every platform access in this class goes through it.
     */
    private final Context mContext;

    /**
     * The tag is set on the shared Logging.logger before logging, so the init message carries TAG.
     */
    public DataModule(Context context) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log("DataModule:init");
        mContext = context;
    }

    // ----------------- Room database and daos -----------------

    public AppDatabase provideDatabase() {
        // Migrations are registered on the builder before build() is called to build the database.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(mContext, AppDatabase.class, "radionet-db");
        // The database file is named "radionet-db". Changing that name would make Room create a
        // new, empty database instead of migrating the existing file.
        builder.addMigrations(ALL_MIGRATIONS);
        // With Room, build() only sets things up. The file is opened and the migrations run on
        // first access to the database, so a failing migration surfaces there, not here.
        return builder.build();
    }

    /**
     * Each DAO method delegates to the given AppDatabase. All DAOs therefore share whichever
     * database instance the caller passes in.
     */
    public PlayableDao providePlayableDao(final AppDatabase database) {
        return database.getPlayableDao();
    }

    public EpisodeDao providePodcastEpisodeDao(final AppDatabase database) {
        return database.getEpisodeDao();
    }

    public TagDao provideTagDao(final AppDatabase database) {
        return database.getTagDao();
    }

    public RecommendationDao provideRecommendationDao(final AppDatabase database) {
        return database.getRecommendationDao();
    }

    public SongDao provideSongDao(final AppDatabase database) {
        return database.getSongDao();
    }

    public SearchTermsDao provideSearchTermsDao(final AppDatabase database) {
        return database.getSearchTermsDao();
    }

    public StateDao provideStateDao(final AppDatabase database) {
        return database.getStateDao();
    }

    public AlarmClockDao provideAlarmClockDao(final AppDatabase database) {
        return database.getAlarmClockDao();
    }

    // ----------------- Mappers -----------------

    public PlayableMapper providePlayableMapper() {
        return new PlayableMapper();
    }

    public AlarmClockMapper provideAlarmClockMapper() {
        return new AlarmClockMapper();
    }

    /**
     * EpisodeMapper is the only mapper here that takes a dependency: the UserStateRules from
     * provideEpisodeRuleBase, which in turn is built from AppSettings.
     */
    public EpisodeMapper providePodcastEpisodeMapper(final UserStateRules episodeRuleBase) {
        return new EpisodeMapper(episodeRuleBase);
    }

    /**
     * Feeds providePlayerRepository.
     */
    public PlayerStateMapper provideMediaDataMapper() {
        return new PlayerStateMapper();
    }

    public TagMapper provideTagMapper() {
        return new TagMapper();
    }

    public HighlightsMapper provideHighlightsMapper() {
        return new HighlightsMapper();
    }

    // ----------------- Database DataSources -----------------

    public DatabaseDataSource provideDatabaseRequestProcessor(
            final PlayableDao playableDao,
            final EpisodeDao episodeDao,
            final TagDao tagDao,
            final RecommendationDao recommendationDao,
            final StateDao stateDao,
            final SongDao songDao,
            final SearchTermsDao searchTermsDao,
            final AlarmClockDao alarmClockDao,
            final StateHolder stateHolder
    ) {
        // The constructor takes stateHolder right after stateDao, ahead of songDao, searchTermsDao
        // and alarmClockDao. That is not the order of this method's parameters, so keep it in mind
        // when adding a DAO. The result wraps all eight DAOs and is passed to almost every
        // repository below.
        return new DatabaseDataSource(
                playableDao,
                episodeDao,
                tagDao,
                recommendationDao,
                stateDao,
                stateHolder,
                songDao,
                searchTermsDao,
                alarmClockDao
        );
    }

    public MemoryCacheSource provideMemoryCacheProcessor(final StateHolder stateHolder) {
        // The memory cache is built on the StateHolder. DatabaseDataSource and
        // RadioNetworkDataSource also receive a StateHolder.
        return new MemoryCacheSource(stateHolder);
    }

    // ----------------- Network DataSources -----------------

    public RadioNetworkDataSource provideNetworkRequestProcessor(final RadioNetApi api, final StateHolder stateHolder) {
        // Pairs RadioNetApi with the StateHolder. ExternalNetworkDataSource below gets only its
        // ExternalApi.
        return new RadioNetworkDataSource(api, stateHolder);
    }

    public ExternalNetworkDataSource provideExternalNetworkDataSource(final ExternalApi externalApi) {
        return new ExternalNetworkDataSource(externalApi);
    }

    // ----------------- Utilities -----------------

    public Executor provideExecutor() {
        // Executors.newCachedThreadPool starts threads on demand with no upper bound and drops
        // those idle for 60 seconds, and a new pool is made on each call. The Cronet factory uses
        // the executor passed into provideCacheDataSourceFactory for its network callbacks.
        return Executors.newCachedThreadPool();
    }

    public AlarmManager provideAlarmManager() {
        // getSystemService can return null. DataModule_ProvideAlarmManagerFactory runs the result
        // through ErrorLogger.checkNotNull.
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    // ----------------- Domains -----------------

    public PlayableRepository2 providePlayableRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final MemoryCacheSource memoryCacheProcessor,
            final PlayableMapper playableMapper,
            final TimeoutRuleBase timeoutRuleBase
    ) {
        // Returned through the PlayableRepository2 interface. The station and podcast methods
        // below build their repositories from the same five inputs: the database, network and
        // memory sources, PlayableMapper and TimeoutRuleBase.
        return new PlayableRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                memoryCacheProcessor,
                playableMapper,
                timeoutRuleBase
        );
    }

    /**
     * The return type is written fully qualified because the imported StationRepository is the
     * implementation class with the same simple name.
     */
    public app.data.StationRepository provideStationRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final MemoryCacheSource memoryCacheProcessor,
            final PlayableMapper playableMapper,
            final TimeoutRuleBase timeoutRuleBase) {
        return new StationRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                memoryCacheProcessor,
                playableMapper,
                timeoutRuleBase
        );
    }

    public PodcastRepository2 providePodcastRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final MemoryCacheSource memoryCacheProcessor,
            final PlayableMapper playableMapper,
            final TimeoutRuleBase timeoutRuleBase) {
        return new PodcastRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                memoryCacheProcessor,
                playableMapper,
                timeoutRuleBase
        );
    }

    public SearchRepository2 provideSearchRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final PlayableMapper playableMapper,
            final EpisodeMapper episodeMapper,
            final TimeoutRuleBase timeoutRuleBase
    ) {
        // Unlike the playable repositories it takes EpisodeMapper and no memory cache. It also
        // receives the Context's Resources.
        return new SearchRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                playableMapper,
                episodeMapper,
                mContext.getResources(),
                timeoutRuleBase
        );
    }

    public DownloadStatusWriter provideDownloadDomain(final DatabaseDataSource databaseRequestProcessor) {
        // Download status goes through DatabaseDataSource alone, with no network source or mapper.
        return new DownloadRepository(databaseRequestProcessor);
    }

    public AlarmSettingsRepository provideAlarmClockDomain(final AlarmClockMapper alarmClockMapper,
                                                           final DatabaseDataSource databaseRequestProcessor) {
        // Parameters arrive as mapper, then data source, but the AlarmClockRepository constructor
        // takes them in the reverse order.
        return new AlarmClockRepository(databaseRequestProcessor, alarmClockMapper);
    }

    public PlayerStateRepository providePlaylistDomain(
            final ExternalNetworkDataSource externalNetworkDataSource,
            final DatabaseDataSource databaseRequestProcessor,
            final TimeoutRuleBase timeoutRuleBase,
            final AppSettings appSettings) {
        // PlaylistRepository backs the PlayerStateRepository interface. It reads through
        // ExternalNetworkDataSource rather than RadioNetworkDataSource, plus the database, timeout
        // rules and settings.
        return new PlaylistRepository(
                externalNetworkDataSource,
                databaseRequestProcessor,
                timeoutRuleBase,
                appSettings
        );
    }

    public HighlightRepository provideHighlightsRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final HighlightsMapper highlightsMapper,
            final PlayableMapper playableMapper,
            final TagRepository2 tagRepository,
            final AppSettings appSettings,
            final TimeoutRuleBase timeoutRuleBase
    ) {
        // ExternalListRepository is exposed as HighlightRepository and needs a TagRepository2. A
        // tag repository must therefore be resolvable before this one is built.
        return new ExternalListRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                highlightsMapper,
                playableMapper,
                tagRepository,
                appSettings,
                timeoutRuleBase
        );
    }

    public EpisodeRepository2 providePodcastEpisodeRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final MemoryCacheSource memoryCacheSource,
            final EpisodeMapper podcastEpisodeMapper,
            final TimeoutRuleBase timeoutRuleBase,
            final AppSettings appSettings
    ) {
        // Episodes use a memory cache like playables do, but map through EpisodeMapper and also
        // take AppSettings.
        return new EpisodeRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                memoryCacheSource,
                podcastEpisodeMapper,
                timeoutRuleBase,
                appSettings
        );
    }

    public SongRepository provideMediaItemRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final TimeoutRuleBase timeoutRuleBase
    ) {
        // Exposed as SongRepository. It takes only the database and radio network sources and
        // timeout rules, with no mapper.
        return new MediaItemRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                timeoutRuleBase
        );
    }

    public TagRepository2 provideTagRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final TagMapper tagMapper,
            final PlayableMapper playableMapper,
            final TimeoutRuleBase timeoutRuleBase) {
        return new TagRepository(
                databaseRequestProcessor,
                networkRequestProcessor,
                tagMapper,
                playableMapper,
                timeoutRuleBase
        );
    }

    public MediaSessionState providePlayerRepository(
            final PlayerStateMapper playerStateMapper,
            final DatabaseDataSource databaseRequestProcessor,
            final EpisodeMapper episodeMapper,
            final PlayableMapper playableMapper
    ) {
        // Combines three mappers over the database source and takes no network source.
        return new PlayerRepository(
                playerStateMapper,
                databaseRequestProcessor,
                episodeMapper,
                playableMapper
        );
    }

    public SubscriptionDomain provideSubscriptionRepository(
            final DatabaseDataSource databaseRequestProcessor,
            final RadioNetworkDataSource networkRequestProcessor,
            final AppSettings appSettings,
            final TimeoutRuleBase timeoutRuleBase
    ) {
        // Along with PreferenceRepository, this is one of the two repositories here that receive
        // the Context itself; it gets it ahead of its data sources.
        return new SubscriptionRepository(
                mContext,
                databaseRequestProcessor,
                networkRequestProcessor,
                appSettings,
                timeoutRuleBase
        );
    }

    // ----------------- Other -----------------

    public ScreenStateProvider provideUserStateRepository() {
        // Built with no arguments.
        return new ScreenStateRepository();
    }

    public AppSettings providePreferences(final Gson gson) {
        // AppSettings is backed by PreferenceRepository using the given Gson. The rule bases,
        // ConsentController, ConnectivityHelper, the HTTP factory choice and several repositories
        // all read it, so it sits near the root of the dependency chain.
        return new PreferenceRepository(mContext, gson);
    }

    public ConsentController provideConsentController(final DataSourceB consentSettings, final AppSettings appSettings) {
        // Consent handling combines the DataSourceB settings with AppSettings.
        return new ConsentController(mContext, consentSettings, appSettings);
    }

    public ConnectivityHelper provideConnectivityHelper(final AppSettings appSettings) {
        return new ConnectivityHelper(mContext, appSettings);
    }

    public SearchController provideSearchController() {
        return new SearchController();
    }


    // ==================================================================
    // Methods for ExoPlayer download
    // ==================================================================

    public DatabaseProvider provideDatabaseProvider() {
        // ExoPlayer's StandaloneDatabaseProvider keeps download and cache index data in its own
        // SQLite database, separate from Room's "radionet-db".
        return new StandaloneDatabaseProvider(mContext);
    }

    public File provideDownloadDirectory() {
        // The app-specific external files directory, which is null when shared storage is not
        // available.
        File downloadDirectory = mContext.getExternalFilesDir(null);
        if (downloadDirectory == null) {
            // Falls back to internal app storage, so a non-null directory is always returned.
            downloadDirectory = mContext.getFilesDir();
        }
        return downloadDirectory;
    }

    public Cache provideDownloadCache(
            final File downloadDirectory,
            final DatabaseProvider databaseProvider
    ) {
        // Cache files live in <downloadDirectory>/downloads, for example .../files/downloads
        // inside the app's external directory when it is mounted.
        File downloadContentDirectory = new File(downloadDirectory, DOWNLOAD_CONTENT_DIRECTORY);
        // NoOpCacheEvictor never removes content, so cached media stays until deleted elsewhere
        // and the cache has no size cap. SimpleCache locks its folder, and only one instance may
        // use a directory at a time. A second call for the same directory while the first cache is
        // open fails.
        return new SimpleCache(
                downloadContentDirectory,
                new NoOpCacheEvictor(),
                databaseProvider
        );
    }

    public TimeoutRuleBase provideTimeoutRuleBase(final AppSettings preferences) {
        // Timeout rules built from AppSettings, taken by most repositories above.
        return new TimeoutRuleBase(preferences);
    }

    public UserStateRules provideEpisodeRuleBase(final AppSettings preferences) {
        // Feeds the EpisodeMapper built by providePodcastEpisodeMapper.
        return new UserStateRules(preferences);
    }

    /**
     * Player data path: an HTTP factory chosen from AppSettings, wrapped by a CacheDataSource over
     * the download cache. Bytes already in the cache are read from disk, and the rest come from
     * the network.
     */
    public DataSource.Factory provideCacheDataSourceFactory(
            final Cache downloadCache,
            final AppSettings settings,
            final TransferListener transferListener,
            final CacheDataSource.EventListener cacheEventListener,
            final Executor executor,
            final OkHttpClient okHttpClient
    ) {
        // The mode is read once, here. A later change to the player data source setting affects
        // only factories built after that change.
        final DataSource.Factory dataSourceFactory = getHttpFactory(executor, okHttpClient, settings);
        // A CacheDataSource.Factory, returned under the wider DataSource.Factory type.
        return cacheFactory(downloadCache, cacheEventListener, dataSourceFactory);
    }

    private DataSource.Factory getHttpFactory(Executor executor, OkHttpClient okHttpClient, AppSettings settings) {
        final PlayerDataSourceMode playerDataSourceMode = settings.getPlayerDataSource();
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        // The message names provideCacheDataSourceFactory, the public caller, rather than this
        // method.
        logger.log("provideCacheDataSourceFactory with: [%s]", playerDataSourceMode);
        // Switching on a null mode throws NullPointerException, so AppSettings must return a
        // value.
        return switch (playerDataSourceMode) {
            case CRONET -> getCronetFactory(executor);
            case OKHTTP -> getOkHttpFactory(okHttpClient);
            // Any mode other than CRONET and OKHTTP, including values added to the enum later,
            // uses DefaultHttpDataSource.
            default -> getLegacyFactory();
        };
    }

    private CacheDataSource.Factory cacheFactory(
            Cache downloadCache,
            CacheDataSource.EventListener cacheEventListener,
            DataSource.Factory dataSourceFactory) {
        // A null write-sink factory makes the cache read-only on this path: data streamed from
        // upstream is not stored in the download cache. FLAG_IGNORE_CACHE_ON_ERROR sends the rest
        // of a request to the upstream source when reading from the cache fails, instead of
        // failing playback.
        return new CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(cacheEventListener);
    }

    public CacheDataSource.EventListener provideEventListener() {
        // Only logs; no behaviour depends on these callbacks.
        return new CacheDataSource.EventListener() {
            @Override
            public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
                Logger2 logger = Logging.logger;
                logger.tag(TAG);
                // cacheSizeBytes is the cache's current total size and cachedBytesRead the bytes
                // just served from it.
                logger.log("onCachedBytesRead with: cacheSizeBytes = [%d], cachedBytesRead = [%d]", cacheSizeBytes, cachedBytesRead);
            }

            @Override
            public void onCacheIgnored(int reason) {
                Logger2 logger = Logging.logger;
                logger.tag(TAG);
                // reason is one of CacheDataSource's CACHE_IGNORED_REASON constants, logged as a
                // number.
                logger.log("onCacheIgnored with: reason = [%d]", reason);
            }
        };
    }

    public TransferListener provideTransferListener() {
        // Logs every stage of a transfer, with one instance created per call.
        return new TransferListener() {
            @Override
            public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                Logger2 logger = Logging.logger;
                logger.tag(TAG);
                logger.log("onTransferInitializing with: source = [%s], dataSpec = [%s], isNetwork = [%s]", source, dataSpec, isNetwork);
            }

            @Override
            public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                Logger2 logger = Logging.logger;
                logger.tag(TAG);
                logger.log("onTransferStart with: source = [%s], dataSpec = [%s], isNetwork = [%s]", source, dataSpec, isNetwork);
            }

            @Override
            public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
                Logger2 logger = Logging.logger;
                logger.tag(TAG);
                // Fires for each chunk read, so during playback this can log very often.
                logger.log("onBytesTransferred: source = [%s], dataSpec = [%s], isNetwork = [%s], bytes = [%d]", source, dataSpec, isNetwork, bytesTransferred);
            }

            @Override
            public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
                Logger2 logger = Logging.logger;
                logger.tag(TAG);
                logger.log("onTransferEnd with: source = [%s], dataSpec = [%s], isNetwork = [%s]", source, dataSpec, isNetwork);
            }
        };
    }

    /**
     * Returns a {@link HttpDataSource.Factory} for creating HTTP sources.
     *
     * @return An {@link OkHttpDataSource} backed {@link HttpDataSource.Factory}.
     */
    private HttpDataSource.Factory getOkHttpFactory(OkHttpClient okHttpClient) {
        // No timeouts are set here; the given OkHttpClient supplies them. The X-User-Agent header
        // map is added to every request this factory creates.
        return new OkHttpDataSource.Factory(okHttpClient)
                .setUserAgent(getUserAgent())
                .setTransferListener(null)
                .setDefaultRequestProperties(Collections.singletonMap(X_USER_AGENT, APPLICATION_NAME));
    }

    /**
     * Returns a {@link DataSource.Factory} for creating HTTP sources.
     *
     * @return A {@link DefaultHttpDataSource} backed {@link DataSource.Factory}.
     */
    private DataSource.Factory getLegacyFactory() {
        // Cross-protocol redirects are allowed, so a redirect between HTTP and HTTPS is followed
        // instead of failing the request.
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(getUserAgent())
                .setTransferListener(null)
                .setConnectTimeoutMs(EXO_PLAYER_CONNECT_TIMEOUT_MS)
                .setReadTimeoutMs(EXO_PLAYER_READ_TIMEOUT_MS)
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(Collections.singletonMap(X_USER_AGENT, APPLICATION_NAME));
    }

    /**
     * Returns a {@link DataSource.Factory} for creating HTTP sources.
     *
     * @return A {@link CronetDataSource} backed {@link DataSource.Factory}.
     */
    private DataSource.Factory getCronetFactory(
            final Executor executor
    ) {
        // 1. Create the CronetEngine
        final CronetEngine cronetEngine = new CronetEngine.Builder(mContext).build();
        // 2. Use CronetDataSource.Factory to build the HttpDataSource.Factory
        return new CronetDataSource.Factory(cronetEngine, executor)
                .setUserAgent(getUserAgent())
                .setTransferListener(null)
                .setConnectionTimeoutMs(EXO_PLAYER_CONNECT_TIMEOUT_MS)
                .setReadTimeoutMs(EXO_PLAYER_READ_TIMEOUT_MS)
                .setDefaultRequestProperties(Collections.singletonMap(X_USER_AGENT, APPLICATION_NAME));
    }

    /**
     * Util.getUserAgent returns "calteto.de/<versionName> (Linux;Android <release>)
     * ExoPlayerLib/<version>". The case-sensitive replace removes every "Android", giving
     * "calteto.de/<versionName> (Linux; <release>) ExoPlayerLib/<version>". The value is recomputed
     * and logged on each call.
     */
    private String getUserAgent() {
        // the platform token "Android" is stripped from the user agent
        String userAgent = Util.getUserAgent(mContext, APPLICATION_NAME).replace("Android", "");
        // Logs on every call without setting the tag first. The message therefore carries whatever
        // tag the shared logger last had.
        Logging.logger.log("getUserAgent returned: {%s}", userAgent);
        return userAgent;
    }
}
