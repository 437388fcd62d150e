/*
 * Exposes the CacheDataSource.EventListener made by DataModule.provideEventListener; the cache
 * data source factory in this package takes such a listener as one of its inputs.
 */
package de.calteto.android.data.inject;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import di.provider.ProviderBinding;

import base.ErrorLogger;

public final class DataModule_ProvideEventListenerFactory
    implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideEventListenerFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideEventListenerFactory create(final DataModule module) {
    return new DataModule_ProvideEventListenerFactory(module);
  }

  /**
   * Null-checks the module's listener with ErrorLogger.checkNotNull and returns it unchanged.
   */
  public static CacheDataSource.EventListener provideEventListener(final DataModule instance) {
    CacheDataSource.EventListener eventListener = instance.provideEventListener();
    ErrorLogger.checkNotNull(eventListener);
    return eventListener;
  }

  @Override
  public CacheDataSource.EventListener get() {
    return provideEventListener(this.module);
  }
}
