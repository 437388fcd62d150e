/*
 * Builds the application's object graph in one constructor as a set of provider fields, then hands
 * objects out through the accessor methods and injectMembers. The constructor wires providers in
 * dependency order: database and DAOs, JSON and preferences, network clients and APIs, download
 * and cache pieces, playlist parts, repositories, player parts, domains and controllers, and
 * finally providers built from the AppModule argument. Each provider field is passed into the
 * factories of later ones, so these fields are state shared by many consumers. Accessors and
 * injectMembers call get() on the fields, so they rely on the constructor having run to the end.
 */
package app.di;

import com.google.android.gms.internal.cast.j0_2;

import de.calteto.android.data.inject.ApiModule;
import de.calteto.android.data.inject.ApiModule_ProvideApiHttpClientFactory;
import de.calteto.android.data.inject.ApiModule_ProvideExternalApiFactory;
import de.calteto.android.data.inject.ApiModule_ProvideExternalHttpClientFactory;
import de.calteto.android.data.inject.ApiModule_ProvideGsonFactory;
import de.calteto.android.data.inject.ApiModule_ProvideLoggingInterceptorFactory;
import de.calteto.android.data.inject.ApiModule_ProvideRadioDeApiRestAdapterFactory;
import de.calteto.android.data.inject.ApiModule_ProvideRadioNetApiFactory;
import de.calteto.android.data.inject.DataModule;
import de.calteto.android.data.inject.DataModule_ProvideAlarmClockDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvideAlarmClockDomainFactory;
import de.calteto.android.data.inject.DataModule_ProvideAlarmClockMapperFactory;
import de.calteto.android.data.inject.DataModule_ProvideCacheDataSourceFactoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideConnectivityHelperFactory;
import de.calteto.android.data.inject.DataModule_ProvideConsentControllerFactory;
import de.calteto.android.data.inject.DataModule_ProvideDatabaseFactory;
import de.calteto.android.data.inject.DataModule_ProvideDatabaseProviderFactory;
import de.calteto.android.data.inject.DataModule_ProvideDatabaseRequestProcessorFactory;
import de.calteto.android.data.inject.DataModule_ProvideDownloadCacheFactory;
import de.calteto.android.data.inject.DataModule_ProvideDownloadDirectoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideDownloadDomainFactory;
import de.calteto.android.data.inject.DataModule_ProvideEpisodeRuleBaseFactory;
import de.calteto.android.data.inject.DataModule_ProvideEventListenerFactory;
import de.calteto.android.data.inject.DataModule_ProvideExecutorFactory;
import de.calteto.android.data.inject.DataModule_ProvideExternalNetworkDataSourceFactory;
import de.calteto.android.data.inject.DataModule_ProvideHighlightsMapperFactory;
import de.calteto.android.data.inject.DataModule_ProvideHighlightsRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideMediaDataMapperFactory;
import de.calteto.android.data.inject.DataModule_ProvideMediaItemRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideMemoryCacheProcessorFactory;
import de.calteto.android.data.inject.DataModule_ProvideNetworkRequestProcessorFactory;
import de.calteto.android.data.inject.DataModule_ProvidePlayableDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvidePlayableMapperFactory;
import de.calteto.android.data.inject.DataModule_ProvidePlayableRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvidePlayerRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvidePlaylistDomainFactory;
import de.calteto.android.data.inject.DataModule_ProvidePodcastEpisodeDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvidePodcastEpisodeMapperFactory;
import de.calteto.android.data.inject.DataModule_ProvidePodcastEpisodeRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvidePodcastRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvidePreferencesFactory;
import de.calteto.android.data.inject.DataModule_ProvideRecommendationDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvideSearchControllerFactory;
import de.calteto.android.data.inject.DataModule_ProvideSearchRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideSearchTermsDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvideSongDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvideStateDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvideStationRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideSubscriptionRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideTagDaoFactory;
import de.calteto.android.data.inject.DataModule_ProvideTagMapperFactory;
import de.calteto.android.data.inject.DataModule_ProvideTagRepositoryFactory;
import de.calteto.android.data.inject.DataModule_ProvideTimeoutRuleBaseFactory;
import de.calteto.android.data.inject.DataModule_ProvideTransferListenerFactory;
import de.calteto.android.data.inject.DataModule_ProvideUserStateRepositoryFactory;

import app.events.ServiceProvider;
import app.events.TrackerProvider;

import app.ui.fragments.BaseDetailFragment;

import app.data.AppSettings;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.StationListViewModel;

import app.download2.DownloadManagerProvider;
import app.download2.DownloadCallbacks;
import app.download2.DownloadModule;
import app.download2.ModuleFactory;

import recent.RecentProvider;
import ads.AdsProvider;

import platform.ContextHolder;
import config.ConfigHolder;
import core.NetworkConfig;

import inject.DependencyProvider;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import app.data.TagRepository2;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.data.search.SearchController;

import di.provider.DoubleCheck;
import di.provider.ProviderBinding;
import di.provider.LazyProvider;

public final class AppComponentImpl implements AppComponent, DownloadCallbacks {
    /**
     * Fields hold providers, not the objects themselves. Most are raw DependencyProvider, so get()
     * returns Object and each reader must cast, as the accessors at the end do. A cast to the
     * wrong type fails at run time with ClassCastException, not at compile time.
     */
    public DependencyProvider cacheDataSourceFactory;
    public DependencyProvider downloadCache;
    public DependencyProvider<app.download.DownloadController> playlistController;
    public DependencyProvider<app.deeplink.DeepLinkHandler> eventBus;
    public ApiModule_ProvideLoggingInterceptorFactory loggingInterceptor;
    public DependencyProvider requestProcessor;
    public DependencyProvider mediaSourceFactory;
    public DependencyProvider downloadManager;
    public DependencyProvider podcastEpisodeRepository;
    public DependencyProvider tagRepository;
    public DependencyProvider networkStateMonitor;
    public DependencyProvider userStateViewModel;
    public DependencyProvider databaseProvider;
    public DependencyProvider highlightsRepository;
    public DependencyProvider externalNetworkDataSource;
    public DependencyProvider gson;
    public DependencyProvider memoryCacheProcessor;
    public DependencyProvider shuffleController;
    public DependencyProvider podcastEpisodeDao;
    public DependencyProvider<app.viewmodel.EpisodeViewModel> playbackViewModel;
    public DependencyProvider highlightsMapper;
    public DependencyProvider playableDao;
    public DependencyProvider navigationHelper;
    public DependencyProvider<app.feedback2.ConfigHolder> settingsHelper;
    public DependencyProvider subscriptionRepository;
    public DependencyProvider adsController;
    public DependencyProvider sessionState;
    public DependencyProvider homeRepository;
    public DependencyProvider mediaViewModel;
    public DependencyProvider<app.feedback2.AdController> sharedViewModelProvider;
    public DependencyProvider databaseRequestProcessor;
    public DependencyProvider recommendationDao;
    public DependencyProvider searchRepository;
    public DependencyProvider alarmClockDomain;
    public DependencyProvider libraryRepository;
    public DependencyProvider radioDeRestAdapter;
    public DependencyProvider networkRequestProcessor;
    public DependencyProvider<java.util.concurrent.Executor> executor;
    public DependencyProvider songDao;
    public DependencyProvider<consent.ConsentController> consentController;
    public DependencyProvider podcastEpisodeMapper;
    public DependencyProvider playlistDomain;
    public DependencyProvider podcastRepository;
    public DependencyProvider subscribeHelper;
    public DependencyProvider downloadDirectory;
    public DependencyProvider<PlayerViewModel> playerController;
    public DependencyProvider transferListener;
    public DependencyProvider searchTermsDao;
    public DependencyProvider alarmClockDao;
    public DependencyProvider tagDao;
    public DependencyProvider playableRepository;
    public DependencyProvider playableMapper;
    public DependencyProvider stateDao;
    public DependencyProvider database;
    public DependencyProvider<answers.AnswerProvider> consentPolicy;
    public DependencyProvider searchController;
    public DependencyProvider trackerProvider;
    public DependencyProvider<app.network.ConnectivityHelper> connectivityHelper;
    public DependencyProvider searchResultViewModel;
    public DependencyProvider eventListener;
    public DependencyProvider searchViewModel;
    public DependencyProvider playlistViewModel;
    public DependencyProvider stationRepository;
    public DependencyProvider timeoutRuleBase;
    public DependencyProvider<alarm.OfflineAlarmController> podcastViewModel;
    public DependencyProvider<AppSettings> preferences;
    public DependencyProvider recentlyPlayedRepository;
    public DependencyProvider tagViewModel;
    public DependencyProvider<app.review.ReviewController> stationViewModel;
    public DependencyProvider playerRepository;
    public DependencyProvider playbackMediaController;

    // The same providers under the names other screens and services read them by.
    public DependencyProvider<AppSettings> appSettingsProvider;
    public DependencyProvider<AppSettings> preferencesProvider;
    public DependencyProvider<AppSettings> settingsProvider;
    public DependencyProvider<app.feedback2.ConfigHolder> configHolderProvider;
    public DependencyProvider<PlayerViewModel> playerViewModelProvider;
    public DependencyProvider<app.viewmodel.EpisodeViewModel> episodeViewModelProvider;
    public DependencyProvider playableViewModelProvider;
    public DependencyProvider stationListViewModelProvider;
    public DependencyProvider downloadViewModelProvider;
    public DependencyProvider viewModelFactoryProvider;
    public DependencyProvider screenStateViewModelProvider;
    public DependencyProvider<alarm.OfflineAlarmController> alarmControllerProvider;
    public DependencyProvider<java.util.Map> pushMessagesHandlersProvider;
    public DependencyProvider<nh.PurchaseRepository> purchaseRepositoryProvider;

    /**
     * The arguments feed separate groups. dataModuleParam and apiModuleParam feed the data and
     * network factories. networkConfigParam is used only for requestProcessor and
     * configHolderParam only for networkStateMonitor. downloadModuleParam builds downloadManager,
     * mediaSourceFactory and playlistController, and ctx builds homeRepository and
     * libraryRepository. castContextParam builds trackerProvider, consentPolicy and
     * recentlyPlayedRepository, and fragmentTags builds the last group.
     */
    public AppComponentImpl(ContextHolder ctx, AppModule fragmentTags, DownloadModule downloadModuleParam, j0_2 castContextParam,
                             DataModule dataModuleParam, ApiModule apiModuleParam, NetworkConfig networkConfigParam, ConfigHolder configHolderParam) {

        // --- Initialization Order ---
        // 1. Core Database & DAOs
        this.database = DoubleCheck.of(DataModule_ProvideDatabaseFactory.create(dataModuleParam));
        // Each DAO factory here receives the database field itself. database must therefore be
        // assigned first: if it were not, Java would pass null into these factories.
        this.playableDao = DoubleCheck.of(DataModule_ProvidePlayableDaoFactory.create(dataModuleParam, this.database));
        this.podcastEpisodeDao = DoubleCheck.of(DataModule_ProvidePodcastEpisodeDaoFactory.create(dataModuleParam, this.database));
        this.tagDao = DoubleCheck.of(DataModule_ProvideTagDaoFactory.create(dataModuleParam, this.database));
        this.recommendationDao = DoubleCheck.of(DataModule_ProvideRecommendationDaoFactory.create(dataModuleParam, this.database));
        this.stateDao = DoubleCheck.of(DataModule_ProvideStateDaoFactory.create(dataModuleParam, this.database));
        this.songDao = DoubleCheck.of(DataModule_ProvideSongDaoFactory.create(dataModuleParam, this.database));
        this.searchTermsDao = DoubleCheck.of(DataModule_ProvideSearchTermsDaoFactory.create(dataModuleParam, this.database));
        this.alarmClockDao = DoubleCheck.of(DataModule_ProvideAlarmClockDaoFactory.create(dataModuleParam, this.database));
        // 2. Network & API Foundation
        this.gson = LazyProvider.wrapIfNeeded(ApiModule_ProvideGsonFactory.create(apiModuleParam));
        // preferences is built from gson, which is why gson is assigned just before. preferences
        // is then handed to many providers below, including the HTTP clients, so it must be set
        // before any of them.
        this.preferences = DoubleCheck.of(DataModule_ProvidePreferencesFactory.create(dataModuleParam, gson));
        // 3. Core Network Request/Networking
        this.requestProcessor = DoubleCheck.of(new ServiceProvider(networkConfigParam, preferences, 2));
        // The logging interceptor factory is kept without a DoubleCheck or LazyProvider wrapper.
        // It goes into both HTTP client factories: the API client inside radioDeRestAdapter and
        // the external client inside cacheDataSourceFactory. Neither client factory is stored in a
        // field, so only the provider that consumes it holds it.
        this.loggingInterceptor = ApiModule_ProvideLoggingInterceptorFactory.create(apiModuleParam);

        // RadioDe API & Data Source (Dependencies of PlaylistDomain)
        this.radioDeRestAdapter = LazyProvider.wrapIfNeeded(ApiModule_ProvideRadioDeApiRestAdapterFactory.create(
                apiModuleParam,
                ApiModule_ProvideApiHttpClientFactory.create(apiModuleParam, preferences, loggingInterceptor),
                gson, preferences
        ));
        // The external API provider is created inline from radioDeRestAdapter and is held only by
        // this data source. networkRequestProcessor later builds a second API over the same
        // adapter provider, so both APIs share one adapter source.
        this.externalNetworkDataSource = DoubleCheck.of(DataModule_ProvideExternalNetworkDataSourceFactory.create(
                dataModuleParam,
                LazyProvider.wrapIfNeeded(ApiModule_ProvideExternalApiFactory.create(apiModuleParam, radioDeRestAdapter))
        ));

        // Database Request Processor & Domain (Prerequisite for other domains)
        this.databaseRequestProcessor = DoubleCheck.of(DataModule_ProvideDatabaseRequestProcessorFactory.create(
                dataModuleParam, playableDao, podcastEpisodeDao, tagDao, recommendationDao, stateDao, songDao,
                searchTermsDao, alarmClockDao, requestProcessor
        ));
        // databaseRequestProcessor, just above, takes all eight DAO providers plus
        // requestProcessor, so it must come after them. downloadDomain stays a local variable
        // because only downloadManager consumes it.
        DependencyProvider downloadDomain = DoubleCheck.of(DataModule_ProvideDownloadDomainFactory.create(dataModuleParam, databaseRequestProcessor));
        // downloadManager pairs the download module with that domain. mediaSourceFactory takes
        // this provider further down, so it must be assigned first.
        this.downloadManager = DoubleCheck.of(new ServiceProvider(downloadModuleParam, downloadDomain, 3));

        // Download Cache Infrastructure
        this.downloadDirectory = DoubleCheck.of(DataModule_ProvideDownloadDirectoryFactory.create(dataModuleParam));
        // downloadDirectory and databaseProvider take only the data module and are set here
        // because downloadCache needs both next. databaseProvider is also passed to
        // mediaSourceFactory and returned by databaseProvider().
        this.databaseProvider = DoubleCheck.of(DataModule_ProvideDatabaseProviderFactory.create(dataModuleParam));
        // downloadCache is shared by three readers: cacheDataSourceFactory, mediaSourceFactory and
        // the cache() accessor.
        this.downloadCache = DoubleCheck.of(DataModule_ProvideDownloadCacheFactory.create(
                dataModuleParam, downloadDirectory, databaseProvider
        ));
        this.transferListener = DoubleCheck.of(DataModule_ProvideTransferListenerFactory.create(dataModuleParam));
        this.eventListener = DoubleCheck.of(DataModule_ProvideEventListenerFactory.create(dataModuleParam));
        // transferListener, eventListener and executor depend only on the data module and are
        // assigned before cacheDataSourceFactory, which consumes all three. executor is also
        // passed to mediaSourceFactory and recentlyPlayedRepository.
        this.executor = DoubleCheck.of(DataModule_ProvideExecutorFactory.create(dataModuleParam));

        // Cache Data Source Factory (Dependency of the media source factory)
        this.cacheDataSourceFactory = DoubleCheck.of(DataModule_ProvideCacheDataSourceFactoryFactory.create(
                dataModuleParam, downloadCache, preferences, transferListener, eventListener, executor,
                ApiModule_ProvideExternalHttpClientFactory.create(apiModuleParam, preferences, loggingInterceptor)
        ));
        // cacheDataSourceFactory, above, gets its own external HTTP client factory created inline.
        // mediaSourceFactory then joins downloadManager, downloadCache, cacheDataSourceFactory,
        // databaseProvider, preferences and executor, so it can only come after all six.
        this.mediaSourceFactory = DoubleCheck.of(new DownloadManagerProvider(
                downloadModuleParam, downloadManager, downloadCache, cacheDataSourceFactory,
                databaseProvider, preferences, executor
        ));

        // PlaylistDomain & Controller
        this.timeoutRuleBase = DoubleCheck.of(DataModule_ProvideTimeoutRuleBaseFactory.create(dataModuleParam, preferences));
        // playlistDomain merges the external network data source, databaseRequestProcessor,
        // timeoutRuleBase and preferences. timeoutRuleBase is assigned just before it because the
        // repositories below also take it.
        this.playlistDomain = DoubleCheck.of(DataModule_ProvidePlaylistDomainFactory.create(
                dataModuleParam, externalNetworkDataSource, databaseRequestProcessor, timeoutRuleBase, preferences
        ));
        // playlistController is a ModuleFactory over the download module and playlistDomain with
        // trailing number 0. The same class is used again with other arguments and the numbers 1
        // and 2: once inline for libraryRepository and once for consentPolicy.
        this.playlistController = DoubleCheck.of(new ModuleFactory(
                downloadModuleParam, playlistDomain, preferences, 0
        ));

        // 4. Other Core Data Sources & Requests
        this.networkRequestProcessor = DoubleCheck.of(DataModule_ProvideNetworkRequestProcessorFactory.create(
                dataModuleParam, LazyProvider.wrapIfNeeded(ApiModule_ProvideRadioNetApiFactory.create(apiModuleParam, radioDeRestAdapter)),
                requestProcessor
        ));
        // networkRequestProcessor, above, gets a RadioNet API built inline over
        // radioDeRestAdapter. Both it and memoryCacheProcessor wrap requestProcessor. They are
        // assigned before the repository group because those repositories take them as arguments.
        this.memoryCacheProcessor = DoubleCheck.of(DataModule_ProvideMemoryCacheProcessorFactory.create(dataModuleParam, requestProcessor));

        // 5. Repositories
        this.podcastEpisodeMapper = DoubleCheck.of(DataModule_ProvidePodcastEpisodeMapperFactory.create(
                dataModuleParam, DoubleCheck.of(DataModule_ProvideEpisodeRuleBaseFactory.create(dataModuleParam, preferences))
        ));
        // podcastEpisodeMapper, just above, carries an episode rule base built inline from
        // preferences and held nowhere else. The episode repository combines the database, network
        // and memory-cache processors with that mapper, timeoutRuleBase and preferences.
        this.podcastEpisodeRepository = DoubleCheck.of(DataModule_ProvidePodcastEpisodeRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, memoryCacheProcessor,
                podcastEpisodeMapper, timeoutRuleBase, preferences
        ));
        // playableMapper has no dependencies, but the station, search, podcast, tag, highlights,
        // player and playable repositories all take it, so it is created before them.
        this.playableMapper = DoubleCheck.of(DataModule_ProvidePlayableMapperFactory.create(dataModuleParam));
        this.stationRepository = DoubleCheck.of(DataModule_ProvideStationRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, memoryCacheProcessor,
                playableMapper, timeoutRuleBase
        ));
        // Unlike the station and podcast repositories, searchRepository gets no
        // memoryCacheProcessor. It is the one in this group that receives both playableMapper and
        // podcastEpisodeMapper.
        this.searchRepository = DoubleCheck.of(DataModule_ProvideSearchRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, playableMapper,
                podcastEpisodeMapper, timeoutRuleBase
        ));
        this.podcastRepository = DoubleCheck.of(DataModule_ProvidePodcastRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, memoryCacheProcessor,
                playableMapper, timeoutRuleBase
        ));
        this.highlightsMapper = DoubleCheck.of(DataModule_ProvideHighlightsMapperFactory.create(dataModuleParam));
        // tagRepository owns an inline tag mapper. It must be assigned before
        // highlightsRepository, which takes it as an argument.
        this.tagRepository = DoubleCheck.of(DataModule_ProvideTagRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor,
                DoubleCheck.of(DataModule_ProvideTagMapperFactory.create(dataModuleParam)),
                playableMapper, timeoutRuleBase
        ));
        // highlightsRepository is the only repository in this group that depends on another
        // repository, tagRepository. It also reads highlightsMapper and preferences.
        this.highlightsRepository = DoubleCheck.of(DataModule_ProvideHighlightsRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, highlightsMapper,
                playableMapper, tagRepository, preferences, timeoutRuleBase
        ));

        // 6. Providers built from the context holder
        this.homeRepository = DoubleCheck.of(new TrackerProvider(
                ctx, stationRepository, podcastRepository, podcastEpisodeRepository, 1
        ));
        // libraryRepository takes homeRepository, so it must follow it. Its inline ModuleFactory
        // over the episode and highlights repositories is held only by this provider.
        this.libraryRepository = DoubleCheck.of(new ViewModelProvider(
                ctx, stationRepository, podcastEpisodeRepository, searchRepository, podcastRepository,
                highlightsRepository, homeRepository,
                DoubleCheck.of(new ModuleFactory(
                        ctx, podcastEpisodeRepository, highlightsRepository, 1
                )),
                2
        ));

        // 7. Player Infrastructure
        this.playerRepository = DoubleCheck.of(DataModule_ProvidePlayerRepositoryFactory.create(
                dataModuleParam, DoubleCheck.of(DataModule_ProvideMediaDataMapperFactory.create(dataModuleParam)),
                databaseRequestProcessor, podcastEpisodeMapper, playableMapper
        ));
        // playableRepository gets the same argument list as stationRepository and
        // podcastRepository: the three processors, playableMapper and timeoutRuleBase.
        // playerRepository, above, owns an inline media data mapper.
        this.playableRepository = DoubleCheck.of(DataModule_ProvidePlayableRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, memoryCacheProcessor,
                playableMapper, timeoutRuleBase
        ));
        // trackerProvider needs playableRepository and tagRepository, both assigned earlier.
        // consentPolicy takes it next.
        this.trackerProvider = DoubleCheck.of(new TrackerProvider(
                castContextParam, playableRepository, podcastEpisodeRepository, tagRepository, 2
        ));

        // 8. Domains & Controllers
        this.alarmClockDomain = DoubleCheck.of(DataModule_ProvideAlarmClockDomainFactory.create(
                dataModuleParam, DoubleCheck.of(DataModule_ProvideAlarmClockMapperFactory.create(dataModuleParam)),
                databaseRequestProcessor
        ));
        // consentPolicy nests a RecentProvider built over alarmClockDomain, playerRepository and
        // podcastRepository, and that inner provider is held only here. consentController,
        // adsController, shuffleController and playbackMediaController all read consentPolicy, so
        // it must be set before them.
        this.consentPolicy = DoubleCheck.of(new ModuleFactory(
                castContextParam, trackerProvider, DoubleCheck.of(new RecentProvider(
                        castContextParam, alarmClockDomain, preferences, playerRepository, podcastRepository,
                        preferences, 0
                )),
                2
        ));
        this.consentController = DoubleCheck.of(DataModule_ProvideConsentControllerFactory.create(
                dataModuleParam, consentPolicy, preferences
        ));
        this.connectivityHelper = DoubleCheck.of(DataModule_ProvideConnectivityHelperFactory.create(dataModuleParam, preferences));
        // networkStateMonitor is the sole use of configHolderParam. It must exist before
        // podcastViewModel, which takes it.
        this.networkStateMonitor = DoubleCheck.of(new ServiceProvider(configHolderParam, preferences, 4));
        // recentlyPlayedRepository is exposed again as pushMessagesHandlersProvider at the end of
        // the constructor.
        this.recentlyPlayedRepository = DoubleCheck.of(new RecentProvider(
                castContextParam, stationRepository, podcastRepository, podcastEpisodeRepository,
                preferences, executor, 1
        ));
        // subscriptionRepository must precede adsController, shuffleController and
        // playbackMediaController, which all take it.
        this.subscriptionRepository = DoubleCheck.of(DataModule_ProvideSubscriptionRepositoryFactory.create(
                dataModuleParam, databaseRequestProcessor, networkRequestProcessor, preferences, timeoutRuleBase
        ));

        // 9. Providers built from the fragment tags
        this.sharedViewModelProvider = DoubleCheck.of(new SwitchProvider(fragmentTags, 1));
        // navigationHelper must be assigned before the rest of this group because many of them
        // take it as their second argument.
        this.navigationHelper = DoubleCheck.of(new SwitchProvider(fragmentTags, 0));
        // playerController is read by injectMembers and exposed again as playerViewModelProvider.
        this.playerController = DoubleCheck.of(new ServiceProvider2(
                fragmentTags, navigationHelper, playerRepository, playlistDomain, preferences, 1
        ));
        this.playbackViewModel = DoubleCheck.of(new app.di.ServiceProvider(
                fragmentTags, navigationHelper, podcastEpisodeRepository, playableRepository,
                playlistController, preferences, 1
        ));
        this.sessionState = DoubleCheck.of(new MiscProvider(fragmentTags, navigationHelper, 0));
        this.subscribeHelper = DoubleCheck.of(new ViewModelFactory(
                fragmentTags, navigationHelper, alarmClockDomain, 0
        ));
        // podcastViewModel needs sessionState and subscribeHelper, assigned just above, plus
        // networkStateMonitor. It is exposed again as alarmControllerProvider.
        this.podcastViewModel = DoubleCheck.of(new app.di.ServiceProvider(
                fragmentTags, sessionState, preferences, subscribeHelper, playableRepository, networkStateMonitor, 0
        ));
        this.stationViewModel = DoubleCheck.of(new ListProvider(
                fragmentTags, preferences, playerRepository, playlistDomain, 1
        ));
        this.eventBus = DoubleCheck.of(new SwitchProvider(fragmentTags, 2));
        // settingsHelper is read by injectMembers and exposed again as configHolderProvider.
        this.settingsHelper = DoubleCheck.of(new MiscProvider(fragmentTags, preferences, 1));
        this.mediaViewModel = DoubleCheck.of(new ListProvider(
                fragmentTags, playableRepository, podcastEpisodeRepository, playerRepository, 0
        ));
        this.adsController = DoubleCheck.of(new AdsProvider(
                fragmentTags, navigationHelper, preferences, podcastRepository, playableRepository,
                subscriptionRepository, consentPolicy
        ));
        // shuffleController and playbackMediaController get identical arguments and differ only in
        // the trailing number, 1 versus 0.
        this.shuffleController = DoubleCheck.of(new ViewModelProvider(
                fragmentTags, navigationHelper, stationRepository, podcastRepository, playableRepository,
                consentPolicy, subscriptionRepository, preferences, 1
        ));
        // playlistViewModel owns an inline media item repository built from the database and
        // network processors and timeoutRuleBase. The five ViewModelFactory fields use the
        // trailing numbers 0 to 4.
        this.playlistViewModel = DoubleCheck.of(new ViewModelFactory(
                fragmentTags, navigationHelper,
                DoubleCheck.of(DataModule_ProvideMediaItemRepositoryFactory.create(
                        dataModuleParam, databaseRequestProcessor, networkRequestProcessor, timeoutRuleBase
                )),
                3
        ));
        this.searchViewModel = DoubleCheck.of(new ViewModelFactory(
                fragmentTags, navigationHelper, highlightsRepository, 1
        ));
        // injectMembers casts what this provider yields to StationListViewModel. The provider is
        // also exposed as stationListViewModelProvider.
        this.playbackMediaController = DoubleCheck.of(new ViewModelProvider(
                fragmentTags, navigationHelper, stationRepository, podcastRepository, playableRepository,
                consentPolicy, subscriptionRepository, preferences, 0
        ));
        this.tagViewModel = DoubleCheck.of(new ViewModelFactory(
                fragmentTags, navigationHelper, tagRepository, 4
        ));
        // userStateViewModel owns an inline user state repository and is exposed again as
        // screenStateViewModelProvider.
        this.userStateViewModel = DoubleCheck.of(new ServiceProvider2(
                fragmentTags, navigationHelper,
                DoubleCheck.of(DataModule_ProvideUserStateRepositoryFactory.create(dataModuleParam)),
                stationRepository, podcastRepository, 0
        ));
        this.searchResultViewModel = DoubleCheck.of(new ViewModelFactory(
                fragmentTags, navigationHelper, searchRepository, 2
        ));
        // searchController is built from the data module alone, wrapped with LazyProvider rather
        // than DoubleCheck, and is read by the searchController() accessor.
        this.searchController = LazyProvider.wrapIfNeeded(DataModule_ProvideSearchControllerFactory.create(dataModuleParam));

        // 10. The same providers under their other names, and the push and purchase providers
        this.appSettingsProvider = preferences;
        this.preferencesProvider = preferences;
        this.settingsProvider = preferences;
        this.configHolderProvider = settingsHelper;
        this.playerViewModelProvider = playerController;
        this.episodeViewModelProvider = playbackViewModel;
        // Aliases capture their source's value at this moment. If a source field is reassigned
        // after construction, the alias keeps the old provider.
        this.playableViewModelProvider = adsController;
        this.stationListViewModelProvider = playbackMediaController;
        this.downloadViewModelProvider = tagViewModel;
        this.viewModelFactoryProvider = mediaViewModel;
        this.screenStateViewModelProvider = userStateViewModel;
        this.alarmControllerProvider = podcastViewModel;
        this.pushMessagesHandlersProvider = recentlyPlayedRepository;
        // purchaseRepositoryProvider is the only field built here from a lambda. When invoked, the
        // lambda makes a PurchaseRepository from preferences.get(), reading the preferences field
        // at call time through this rather than at construction.
        this.purchaseRepositoryProvider = DoubleCheck.of((ProviderBinding) () -> new nh.PurchaseRepository((AppSettings) preferences.get()));
    }

    /**
     * Fills four public fields of a BaseDetailFragment from the providers. The provider behind
     * playbackMediaController must yield a StationListViewModel, or the cast throws
     * ClassCastException.
     */
    public final void injectMembers(BaseDetailFragment instance) {
        instance.preferences = preferences.get();
        instance.settings = settingsHelper.get();
        instance.playerViewModel = playerController.get();
        instance.viewModel = (StationListViewModel) playbackMediaController.get();
    }

    // --- CoreComponent: the data layer's entry points, from the providers above ---

    @Override
    public PlayableRepository2 playableDomain() {
        // Each accessor below calls get() on one provider field and casts the raw result to its
        // declared return type. A mismatch between the factory's product and that type surfaces as
        // ClassCastException here.
        return (PlayableRepository2) playableRepository.get();
    }

    @Override
    public StationRepository stationDomain() {
        return (StationRepository) stationRepository.get();
    }

    @Override
    public PodcastRepository2 podcastDomain() {
        return (PodcastRepository2) podcastRepository.get();
    }

    @Override
    public TagRepository2 tagDomain() {
        return (TagRepository2) tagRepository.get();
    }

    @Override
    public EpisodeRepository2 episodeDomain() {
        // episodeDomain is served from the podcastEpisodeRepository field.
        return (EpisodeRepository2) podcastEpisodeRepository.get();
    }

    @Override
    public AppSettings preferenceDomain() {
        // No cast is needed because preferences is declared as DependencyProvider<AppSettings>.
        return preferences.get();
    }

    @Override
    public SearchController searchController() {
        return (SearchController) searchController.get();
    }

    @Override
    public Cache cache() {
        // This is the same downloadCache instance source that cacheDataSourceFactory and
        // mediaSourceFactory were given.
        return (Cache) downloadCache.get();
    }

    @Override
    public DatabaseProvider databaseProvider() {
        return (DatabaseProvider) databaseProvider.get();
    }

    @Override
    public DataSource.Factory factory() {
        return (DataSource.Factory) cacheDataSourceFactory.get();
    }

    @Override
    public TimeoutRuleBase timeoutRuleBase() {
        // Inside this method, timeoutRuleBase without parentheses resolves to the field, so this
        // reads the provider rather than calling the method recursively.
        return (TimeoutRuleBase) timeoutRuleBase.get();
    }
}
