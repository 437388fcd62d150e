/*
 * Binds DataModule.provideDatabaseProvider, which yields an ExoPlayer DatabaseProvider, and has no
 * dependencies of its own; get() delegates straight to the module.
 */
package de.calteto.android.data.inject;

import com.google.android.exoplayer2.database.DatabaseProvider;

import di.provider.ProviderBinding;

import base.ErrorLogger;

public final class DataModule_ProvideDatabaseProviderFactory
    implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideDatabaseProviderFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideDatabaseProviderFactory create(final DataModule module) {
    return new DataModule_ProvideDatabaseProviderFactory(module);
  }

  /**
   * The module's value is handed to ErrorLogger.checkNotNull and returned unchanged; the download
   * cache factory in this package takes a DatabaseProvider as an input.
   */
  public static DatabaseProvider provideDatabaseProvider(final DataModule instance) {
    DatabaseProvider databaseProvider = instance.provideDatabaseProvider();
    ErrorLogger.checkNotNull(databaseProvider);
    return databaseProvider;
  }

  @Override
  public DatabaseProvider get() {
    return provideDatabaseProvider(this.module);
  }
}
