/*
 * Turns a DatabaseDataSource into the DownloadStatusWriter by delegating to
 * DataModule.provideDownloadDomain, and resolves the data source only when get() runs.
 */
package de.calteto.android.data.inject;

import app.data.DownloadStatusWriter;

import de.calteto.android.data.datasources.DatabaseDataSource;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideDownloadDomainFactory
    implements ProviderBinding {

  private final DataModule module;

  /**
   * Yields the DatabaseDataSource, not a database itself; get() casts its value to that type.
   */
  private final DependencyProvider databaseProvider;

  public DataModule_ProvideDownloadDomainFactory(
      final DataModule module,
      final DependencyProvider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DataModule_ProvideDownloadDomainFactory create(
      final DataModule module,
      final DependencyProvider databaseProvider) {
    return new DataModule_ProvideDownloadDomainFactory(module, databaseProvider);
  }

  /**
   * The module's writer passes through ErrorLogger.checkNotNull before it is returned.
   */
  public static DownloadStatusWriter provideDownloadDomain(
      final DataModule instance,
      final DatabaseDataSource databaseDataSource) {
    DownloadStatusWriter downloadDomain = instance.provideDownloadDomain(databaseDataSource);
    ErrorLogger.checkNotNull(downloadDomain);
    return downloadDomain;
  }

  @Override
  public DownloadStatusWriter get() {
    return provideDownloadDomain(
        this.module, (de.calteto.android.data.datasources.DatabaseDataSource) databaseProvider.get());
  }
}
