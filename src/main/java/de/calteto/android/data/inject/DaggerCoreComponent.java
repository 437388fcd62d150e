/*
 * Assembles the data layer's object graph. The builder collects a DataModule, an ApiModule and an
 * optional NetworkConfig, and build() passes them to CoreComponentImpl, whose initialize assigns
 * each provider field once. Initialize works in dependency order: the database and its DAOs, Gson
 * and preferences, the rules and request processors, the HTTP clients and API, then the
 * repositories, the download cache and the cache data source factory. Each interface accessor
 * calls get() on one stored provider and casts the result, so callers never touch the module
 * factories directly.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import app.data.TagRepository2;

import app.events.ServiceProvider;

import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.data.search.SearchController;

import di.provider.LazyProvider;
import di.provider.DoubleCheck;

import java.util.Objects;

import core.NetworkConfig;

import inject.DependencyProvider;

/**
 * The Dagger component that holds the common data dependencies.<br>
 * Each dependency is provided per method, so other classes can get it by calling one of these methods.
 */
public final class DaggerCoreComponent {
  /**
   * @return A new created, not cached builder
   */
  public static Builder builder() {
    return new DaggerCoreComponent.Builder();
  }

  /**
   * Private so the outer class is never instantiated; it only serves as a namespace for builder()
   * and the nested types.
   */
  private DaggerCoreComponent() {}

  /**
   * Holds one provider per binding, all created in the constructor, so an instance is fully wired
   * before any accessor runs.
   */
  public static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;

    /**
     * Declared first but assigned late in initialize, after the API HTTP client it depends on; the
     * field order here does not follow the wiring order.
     */
    private DependencyProvider provideRadioDeApiRestAdapterProvider;

    private DependencyProvider provideSearchControllerProvider;

    private DependencyProvider provideAlarmClockDaoProvider;

    private DependencyProvider providePodcastEpisodeMapperProvider;

    /**
     * Backs all eight DAO providers; it is separate from provideDatabaseProvider2, which backs the
     * download cache and databaseProvider().
     */
    private DependencyProvider provideDatabaseProvider;

    private DependencyProvider providePlayableMapperProvider;

    private DependencyProvider provideTagMapperProvider;

    private DependencyProvider providePlayableDaoProvider;

    private DependencyProvider providePodcastEpisodeDaoProvider;

    private DependencyProvider provideTagDaoProvider;

    private DependencyProvider provideRecommendationDaoProvider;

    private DependencyProvider provideStateDaoProvider;

    private DependencyProvider provideSongDaoProvider;

    private DependencyProvider provideSearchTermsDaoProvider;

    private DependencyProvider provideBasicObjectRulesProvider;

    private DependencyProvider provideDatabaseRequestProcessorProvider;

    private DependencyProvider provideNetworkRequestProcessorProvider;

    private DependencyProvider provideMemoryCacheProcessorProvider;

    private DependencyProvider provideEpisodeRuleBaseProvider;

    private DependencyProvider provideTimeoutRuleBaseProvider;

    private DependencyProvider provideGsonProvider;

    private DependencyProvider providePreferencesProvider;

    private DependencyProvider provideDownloadDirectoryProvider;

    private DependencyProvider provideDatabaseProvider2;

    private DependencyProvider provideDownloadCacheProvider;

    private DependencyProvider provideExternalHttpClientProvider;

    private DependencyProvider provideTransferListenerProvider;

    private DependencyProvider provideEventListenerProvider;

    private DependencyProvider provideExecutorProvider;

    private DependencyProvider provideCacheDataSourceFactoryProvider;

    private DependencyProvider provideLoggingInterceptorProvider;

    private DependencyProvider provideApiHttpClientProvider;

    private DependencyProvider provideRadioNetApiProvider;

    private DependencyProvider providePodcastEpisodeRepositoryProvider;

    private DependencyProvider providePlayableRepositoryProvider;

    private DependencyProvider providePodcastRepositoryProvider;

    private DependencyProvider provideStationRepositoryProvider;

    private DependencyProvider provideTagRepositoryProvider;

    /**
     * Private, so instances come only from Builder.build(), which first passes both required
     * modules to ErrorLogger.requireModule and substitutes a default NetworkConfig when none was
     * set.
     */
    private CoreComponentImpl(DataModule dataModuleParam, ApiModule apiModuleParam,
      NetworkConfig errorLoggerModuleParam) {
      initialize(dataModuleParam, apiModuleParam, errorLoggerModuleParam);

    }

    /**
     * Order matters here. Each factory receives the provider fields by value at the moment of the
     * call, so a field must be assigned before any line that passes it on, or that factory would
     * hold null. For example, the preferences provider must exist before the rules, the API
     * client, the rule bases and the cache data source factory that take it.
     */
    private void initialize(final DataModule dataModuleParam, final ApiModule apiModuleParam,
                            final NetworkConfig errorLoggerModuleParam) {
      this.provideSearchControllerProvider = LazyProvider.wrapIfNeeded(DataModule_ProvideSearchControllerFactory.create(dataModuleParam));
      // Wrapped once and passed to each of the eight DAO factories below, so they all receive the
      // same provider object.
      this.provideDatabaseProvider = DoubleCheck.of(DataModule_ProvideDatabaseFactory.create(dataModuleParam));
      this.providePlayableDaoProvider = DoubleCheck.of(DataModule_ProvidePlayableDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.providePodcastEpisodeDaoProvider = DoubleCheck.of(DataModule_ProvidePodcastEpisodeDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideTagDaoProvider = DoubleCheck.of(DataModule_ProvideTagDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideRecommendationDaoProvider = DoubleCheck.of(DataModule_ProvideRecommendationDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideStateDaoProvider = DoubleCheck.of(DataModule_ProvideStateDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideSongDaoProvider = DoubleCheck.of(DataModule_ProvideSongDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideSearchTermsDaoProvider = DoubleCheck.of(DataModule_ProvideSearchTermsDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideAlarmClockDaoProvider = DoubleCheck.of(DataModule_ProvideAlarmClockDaoFactory.create(dataModuleParam, this.provideDatabaseProvider));
      this.provideGsonProvider = LazyProvider.wrapIfNeeded(ApiModule_ProvideGsonFactory.create(apiModuleParam));
      // Preferences take the Gson provider, so Gson is set up first. Preferences then feed the
      // rules, both HTTP clients, the REST adapter, both rule bases, the episode repository and
      // the cache data source factory.
      this.providePreferencesProvider = DoubleCheck.of(DataModule_ProvidePreferencesFactory.create(dataModuleParam, provideGsonProvider));
      // The last argument selects which of the domain module's bindings the factory provides
      this.provideBasicObjectRulesProvider = DoubleCheck.of(new ServiceProvider(errorLoggerModuleParam, providePreferencesProvider, 2));
      // Gathers all eight DAO providers and the basic object rules into one processor that every
      // repository receives.
      this.provideDatabaseRequestProcessorProvider = DoubleCheck.of(DataModule_ProvideDatabaseRequestProcessorFactory.create(dataModuleParam, providePlayableDaoProvider, providePodcastEpisodeDaoProvider, provideTagDaoProvider, provideRecommendationDaoProvider, provideStateDaoProvider, provideSongDaoProvider, provideSearchTermsDaoProvider, provideAlarmClockDaoProvider, provideBasicObjectRulesProvider));
      // Stored without a wrapper; this same provider is passed to both the API HTTP client and the
      // external HTTP client.
      this.provideLoggingInterceptorProvider = ApiModule_ProvideLoggingInterceptorFactory.create(apiModuleParam);
      this.provideApiHttpClientProvider = ApiModule_ProvideApiHttpClientFactory.create(apiModuleParam, providePreferencesProvider, provideLoggingInterceptorProvider);
      // Built from the API HTTP client, Gson and preferences; the API provider on the next line is
      // built on top of it.
      this.provideRadioDeApiRestAdapterProvider = LazyProvider.wrapIfNeeded(ApiModule_ProvideRadioDeApiRestAdapterFactory.create(apiModuleParam, provideApiHttpClientProvider, provideGsonProvider, providePreferencesProvider));
      this.provideRadioNetApiProvider = LazyProvider.wrapIfNeeded(ApiModule_ProvideRadioNetApiFactory.create(apiModuleParam, provideRadioDeApiRestAdapterProvider));
      // The network and memory cache processors both take the basic object rules, as the database
      // processor does, so all three share one rules provider.
      this.provideNetworkRequestProcessorProvider = DoubleCheck.of(DataModule_ProvideNetworkRequestProcessorFactory.create(dataModuleParam, provideRadioNetApiProvider, provideBasicObjectRulesProvider));
      this.provideMemoryCacheProcessorProvider = DoubleCheck.of(DataModule_ProvideMemoryCacheProcessorFactory.create(dataModuleParam, provideBasicObjectRulesProvider));
      this.provideEpisodeRuleBaseProvider = DoubleCheck.of(DataModule_ProvideEpisodeRuleBaseFactory.create(dataModuleParam, providePreferencesProvider));
      this.providePodcastEpisodeMapperProvider = DoubleCheck.of(DataModule_ProvidePodcastEpisodeMapperFactory.create(dataModuleParam, provideEpisodeRuleBaseProvider));
      this.provideTimeoutRuleBaseProvider = DoubleCheck.of(DataModule_ProvideTimeoutRuleBaseFactory.create(dataModuleParam, providePreferencesProvider));
      // Unlike the other repositories, the episode repository uses the episode mapper, which is
      // built from the episode rule base, and it also takes preferences.
      this.providePodcastEpisodeRepositoryProvider = DoubleCheck.of(DataModule_ProvidePodcastEpisodeRepositoryFactory.create(dataModuleParam, provideDatabaseRequestProcessorProvider, provideNetworkRequestProcessorProvider, provideMemoryCacheProcessorProvider, providePodcastEpisodeMapperProvider, provideTimeoutRuleBaseProvider, providePreferencesProvider));
      this.providePlayableMapperProvider = DoubleCheck.of(DataModule_ProvidePlayableMapperFactory.create(dataModuleParam));
      // The playable, podcast and station repositories receive identical argument lists, including
      // the playable mapper; they differ only in the factory used.
      this.providePlayableRepositoryProvider = DoubleCheck.of(DataModule_ProvidePlayableRepositoryFactory.create(dataModuleParam, provideDatabaseRequestProcessorProvider, provideNetworkRequestProcessorProvider, provideMemoryCacheProcessorProvider, providePlayableMapperProvider, provideTimeoutRuleBaseProvider));
      this.providePodcastRepositoryProvider = DoubleCheck.of(DataModule_ProvidePodcastRepositoryFactory.create(dataModuleParam, provideDatabaseRequestProcessorProvider, provideNetworkRequestProcessorProvider, provideMemoryCacheProcessorProvider, providePlayableMapperProvider, provideTimeoutRuleBaseProvider));
      this.provideStationRepositoryProvider = DoubleCheck.of(DataModule_ProvideStationRepositoryFactory.create(dataModuleParam, provideDatabaseRequestProcessorProvider, provideNetworkRequestProcessorProvider, provideMemoryCacheProcessorProvider, providePlayableMapperProvider, provideTimeoutRuleBaseProvider));
      this.provideTagMapperProvider = DoubleCheck.of(DataModule_ProvideTagMapperFactory.create(dataModuleParam));
      // The tag repository takes no memory cache processor, and it receives both the tag mapper
      // and the playable mapper.
      this.provideTagRepositoryProvider = DoubleCheck.of(DataModule_ProvideTagRepositoryFactory.create(dataModuleParam, provideDatabaseRequestProcessorProvider, provideNetworkRequestProcessorProvider, provideTagMapperProvider, providePlayableMapperProvider, provideTimeoutRuleBaseProvider));
      this.provideDownloadDirectoryProvider = DoubleCheck.of(DataModule_ProvideDownloadDirectoryFactory.create(dataModuleParam));
      this.provideDatabaseProvider2 = DoubleCheck.of(DataModule_ProvideDatabaseProviderFactory.create(dataModuleParam));
      // Combines the download directory with the second database provider; cache() returns from
      // this provider, and it is also passed into the cache data source factory.
      this.provideDownloadCacheProvider = DoubleCheck.of(DataModule_ProvideDownloadCacheFactory.create(dataModuleParam, provideDownloadDirectoryProvider, provideDatabaseProvider2));
      this.provideTransferListenerProvider = DoubleCheck.of(DataModule_ProvideTransferListenerFactory.create(dataModuleParam));
      this.provideEventListenerProvider = DoubleCheck.of(DataModule_ProvideEventListenerFactory.create(dataModuleParam));
      this.provideExecutorProvider = DoubleCheck.of(DataModule_ProvideExecutorFactory.create(dataModuleParam));
      // Unwrapped like the API client, and built from preferences and the shared logging
      // interceptor; only the cache data source factory consumes it.
      this.provideExternalHttpClientProvider = ApiModule_ProvideExternalHttpClientFactory.create(apiModuleParam, providePreferencesProvider, provideLoggingInterceptorProvider);
      // Built last because it needs the download cache, preferences, both listeners, the executor
      // and the external client; factory() returns its result.
      this.provideCacheDataSourceFactoryProvider = DoubleCheck.of(DataModule_ProvideCacheDataSourceFactoryFactory.create(dataModuleParam, provideDownloadCacheProvider, providePreferencesProvider, provideTransferListenerProvider, provideEventListenerProvider, provideExecutorProvider, provideExternalHttpClientProvider));
    }

    @Override
    public TimeoutRuleBase timeoutRuleBase() {
      // Every accessor follows this shape: get() from the stored provider, then a cast, so a
      // factory yielding another type fails here with ClassCastException.
      return (TimeoutRuleBase) provideTimeoutRuleBaseProvider.get();
    }

    @Override
    public SearchController searchController() {
      return (SearchController) provideSearchControllerProvider.get();
    }

    @Override
    public TagRepository2 tagDomain() {
      return (TagRepository2) provideTagRepositoryProvider.get();
    }

    @Override
    public StationRepository stationDomain() {
      return (StationRepository) provideStationRepositoryProvider.get();
    }

    @Override
    public PodcastRepository2 podcastDomain() {
      return (PodcastRepository2) providePodcastRepositoryProvider.get();
    }

    @Override
    public PlayableRepository2 playableDomain() {
      return (PlayableRepository2) providePlayableRepositoryProvider.get();
    }

    @Override
    public EpisodeRepository2 episodeDomain() {
      return (EpisodeRepository2) providePodcastEpisodeRepositoryProvider.get();
    }

    @Override
    public DataSource.Factory factory() {
      return (DataSource.Factory) provideCacheDataSourceFactoryProvider.get();
    }

    @Override
    public DatabaseProvider databaseProvider() {
      // Returns the second database provider, the one behind the download cache, not the one the
      // DAOs use.
      return (DatabaseProvider) provideDatabaseProvider2.get();
    }

    @Override
    public Cache cache() {
      return (Cache) provideDownloadCacheProvider.get();
    }

    @Override
    public AppSettings preferenceDomain() {
      // Returns the preferences provider's value, typed as AppSettings.
      return (AppSettings) providePreferencesProvider.get();
    }
  }

  public static final class Builder {
    /**
     * Optional; build() fills in a default when none was given.
     */
    private NetworkConfig errorLoggerModule;

    /**
     * dataModule and apiModule have no defaults and are checked in build().
     */
    private DataModule dataModule;

    private ApiModule apiModule;

    private Builder() {
    }

    /**
     * Sets the domain module
     * @param errorLoggerModuleParam The module
     * @return This builder
     */
    public Builder domainModule(NetworkConfig errorLoggerModuleParam) {
      // Despite the method name, this sets the NetworkConfig. It is optional, and build()
      // creates a default one when unset. Null is rejected here at once rather than at build().
      errorLoggerModule = Objects.requireNonNull(errorLoggerModuleParam);
      return this;
    }

    /**
     * Sets the module for the {@link DataModule}
     * @param dataModuleParam The module
     * @return This builder
     */
    public Builder dataModule(DataModule dataModuleParam) {
      // Required; null fails here rather than at build().
      dataModule = Objects.requireNonNull(dataModuleParam);
      return this;
    }

    /**
     * Sets the module for the {@link ApiModule}
     * @param apiModuleParam The module
     * @return This builder
     */
    public Builder apiModule(ApiModule apiModuleParam) {
      apiModule = Objects.requireNonNull(apiModuleParam);
      return this;
    }

    /**
     * Creates the {@link CoreComponent}
     * @return A new instance of <code>{@link CoreComponent}</code>
     */
    public CoreComponent build() {
      // Each required module is passed to ErrorLogger.requireModule together with its class before
      // anything is built.
      ErrorLogger.requireModule(dataModule, DataModule.class);
      ErrorLogger.requireModule(apiModule, ApiModule.class);
      // The default is written back into the builder, so a second build() on the same builder
      // reuses that NetworkConfig instance.
      if (errorLoggerModule == null) {
        this.errorLoggerModule = new NetworkConfig();
      }

      // Each call constructs a new CoreComponentImpl with its own provider fields.
      return new CoreComponentImpl(dataModule, apiModule, errorLoggerModule);
    }
  }
}
