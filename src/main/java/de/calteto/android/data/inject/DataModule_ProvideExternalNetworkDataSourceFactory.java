/*
 * Wraps an ExternalApi in an ExternalNetworkDataSource via
 * DataModule.provideExternalNetworkDataSource, resolving the API from its provider whenever get()
 * is called.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.api.ExternalApi;
import de.calteto.android.data.datasources.ExternalNetworkDataSource;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideExternalNetworkDataSourceFactory
    implements ProviderBinding {

  private final DataModule module;

  /**
   * Its value is cast to ExternalApi in get(); any other type throws ClassCastException there.
   */
  private final DependencyProvider apiProvider;

  public DataModule_ProvideExternalNetworkDataSourceFactory(
      final DataModule module,
      final DependencyProvider apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static DataModule_ProvideExternalNetworkDataSourceFactory create(
      final DataModule module,
      final DependencyProvider apiProvider) {
    return new DataModule_ProvideExternalNetworkDataSourceFactory(module, apiProvider);
  }

  /**
   * The module's data source is passed through ErrorLogger.checkNotNull and returned as is.
   */
  public static ExternalNetworkDataSource provideExternalNetworkDataSource(
      final DataModule instance,
      final ExternalApi api) {
    ExternalNetworkDataSource externalNetworkDomain =
        instance.provideExternalNetworkDataSource(api);
    ErrorLogger.checkNotNull(externalNetworkDomain);
    return externalNetworkDomain;
  }

  @Override
  public ExternalNetworkDataSource get() {
    return provideExternalNetworkDataSource(
        this.module,
        (de.calteto.android.data.api.ExternalApi) apiProvider.get());
  }
}
