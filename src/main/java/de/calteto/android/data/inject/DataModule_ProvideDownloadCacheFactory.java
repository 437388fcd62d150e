/*
 * Builds the download Cache from a directory and an ExoPlayer DatabaseProvider, fetching both from
 * providers when get() runs and passing them to DataModule.provideDownloadCache.
 */
package de.calteto.android.data.inject;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;

import di.provider.ProviderBinding;

import java.io.File;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideDownloadCacheFactory implements ProviderBinding {

  private final DataModule module;

  /**
   * Its value is cast to java.io.File in get(); any other type throws ClassCastException there.
   */
  private final DependencyProvider downloadDirectoryProvider;

  /**
   * This field is itself a DependencyProvider, and its value is cast to the ExoPlayer
   * DatabaseProvider type.
   */
  private final DependencyProvider databaseProvider;

  public DataModule_ProvideDownloadCacheFactory(
      final DataModule module,
      final DependencyProvider downloadDirectoryProvider,
      final DependencyProvider databaseProvider) {
    this.module = module;
    this.downloadDirectoryProvider = downloadDirectoryProvider;
    this.databaseProvider = databaseProvider;
  }

  public static DataModule_ProvideDownloadCacheFactory create(
      final DataModule module,
      final DependencyProvider downloadDirectoryProvider,
      final DependencyProvider databaseProvider) {
    return new DataModule_ProvideDownloadCacheFactory(
        module, downloadDirectoryProvider, databaseProvider);
  }

  /**
   * The databaseProvider parameter is the resolved value, not the field of the same name; the
   * module's Cache is null-checked and returned.
   */
  public static Cache provideDownloadCache(
      final DataModule instance,
      final File downloadDirectory,
      final DatabaseProvider databaseProvider) {
    Cache cache = instance.provideDownloadCache(downloadDirectory, databaseProvider);
    ErrorLogger.checkNotNull(cache);
    return cache;
  }

  @Override
  public Cache get() {
    // On each call the directory is resolved before the database provider.
    return provideDownloadCache(
        this.module,
        (java.io.File) downloadDirectoryProvider.get(),
        (com.google.android.exoplayer2.database.DatabaseProvider) databaseProvider.get());
  }
}
