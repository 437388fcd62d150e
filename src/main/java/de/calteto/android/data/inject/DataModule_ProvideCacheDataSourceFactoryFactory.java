/*
 * Builds the media DataSource.Factory from six inputs: a cache, the settings, a transfer listener,
 * a cache event listener, an executor and an OkHttp client. Each input comes from its own
 * provider, and the class hands all six to DataModule.provideCacheDataSourceFactory. The
 * constructor and create only store the module and the providers. Nothing is resolved until get()
 * runs, which reads each provider in argument order, casts its value and calls the static helper,
 * which delegates to the module and null-checks the result.
 */
package de.calteto.android.data.inject;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import app.data.AppSettings;

import di.provider.ProviderBinding;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideCacheDataSourceFactoryFactory
    implements ProviderBinding {

  private final DataModule module;

  /**
   * Must yield an ExoPlayer Cache, because get() casts its value to that type; any other type
   * throws ClassCastException on each call.
   */
  private final DependencyProvider cacheProvider;

  private final DependencyProvider preferencesProvider;

  private final DependencyProvider transferListenerProvider;

  private final DependencyProvider eventListenerProvider;

  private final DependencyProvider executorProvider;

  private final DependencyProvider clientProvider;

  public DataModule_ProvideCacheDataSourceFactoryFactory(
      final DataModule module,
      final DependencyProvider cacheProvider,
      final DependencyProvider preferencesProvider,
      final DependencyProvider transferListenerProvider,
      final DependencyProvider eventListenerProvider,
      final DependencyProvider executorProvider,
      final DependencyProvider clientProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.transferListenerProvider = transferListenerProvider;
    this.eventListenerProvider = eventListenerProvider;
    this.executorProvider = executorProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Static entry that matches the constructor: it stores the same seven references and resolves no
   * provider.
   */
  public static DataModule_ProvideCacheDataSourceFactoryFactory create(
      final DataModule module,
      final DependencyProvider cacheProvider,
      final DependencyProvider preferencesProvider,
      final DependencyProvider transferListenerProvider,
      final DependencyProvider eventListenerProvider,
      final DependencyProvider executorProvider,
      final DependencyProvider clientProvider) {
    return new DataModule_ProvideCacheDataSourceFactoryFactory(
        module,
        cacheProvider,
        preferencesProvider,
        transferListenerProvider,
        eventListenerProvider,
        executorProvider,
        clientProvider);
  }

  /**
   * Lets callers that already hold the six values use this path without a binding instance; the
   * module's result goes through ErrorLogger.checkNotNull and is then returned unchanged.
   */
  public static DataSource.Factory provideCacheDataSourceFactory(
      final DataModule instance,
      final Cache cache,
      final AppSettings preferences,
      final TransferListener transferListener,
      final CacheDataSource.EventListener eventListener,
      final Executor executor,
      final OkHttpClient client) {
    DataSource.Factory cacheDataSourceFactory =
        instance.provideCacheDataSourceFactory(
            cache, preferences, transferListener, eventListener, executor, client);
    ErrorLogger.checkNotNull(cacheDataSourceFactory);
    return cacheDataSourceFactory;
  }

  @Override
  public DataSource.Factory get() {
    // Java evaluates these arguments left to right, so on every call the providers are queried
    // from the cache first to the client last. No value is kept between calls, so two calls
    // resolve all six providers twice.
    return provideCacheDataSourceFactory(
        this.module,
        (com.google.android.exoplayer2.upstream.cache.Cache) cacheProvider.get(),
        (AppSettings) preferencesProvider.get(),
        (TransferListener) transferListenerProvider.get(),
        (CacheDataSource.EventListener) eventListenerProvider.get(),
        (Executor) executorProvider.get(),
        (okhttp3.OkHttpClient) clientProvider.get());
  }
}
