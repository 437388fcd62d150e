/*
 * Produces the SongRepository from a DatabaseDataSource, a RadioNetworkDataSource and a
 * TimeoutRuleBase. Each is taken from its provider when get() runs and passed through the static
 * helper to DataModule.provideMediaItemRepository. The helper then returns the module's repository
 * after a null check.
 */
package de.calteto.android.data.inject;

import app.data.SongRepository;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideMediaItemRepositoryFactory
    implements ProviderBinding {

  private final DataModule module;

  private final DependencyProvider databaseDataSourceProvider;

  /**
   * Yields the RadioNetworkDataSource; get() casts its value to that type.
   */
  private final DependencyProvider networkDataSourceProvider;

  private final DependencyProvider timeoutRuleBaseProvider;

  /**
   * The provider order here must match get(): the database source, then the network source, then
   * the timeout rules.
   */
  public DataModule_ProvideMediaItemRepositoryFactory(
      final DataModule module,
      final DependencyProvider databaseDataSourceProvider,
      final DependencyProvider networkDataSourceProvider,
      final DependencyProvider timeoutRuleBaseProvider) {
    this.module = module;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
  }

  public static DataModule_ProvideMediaItemRepositoryFactory create(
      final DataModule module,
      final DependencyProvider databaseDataSourceProvider,
      final DependencyProvider networkDataSourceProvider,
      final DependencyProvider timeoutRuleBaseProvider) {
    return new DataModule_ProvideMediaItemRepositoryFactory(
        module, databaseDataSourceProvider, networkDataSourceProvider, timeoutRuleBaseProvider);
  }

  /**
   * Static form for callers that already hold the three values; the module's result goes through
   * ErrorLogger.checkNotNull and is returned unchanged.
   */
  public static SongRepository provideMediaItemRepository(
      final DataModule instance,
      final DatabaseDataSource databaseDataSource,
      final RadioNetworkDataSource radioNetworkDomain,
      final TimeoutRuleBase timeoutRuleBase) {
    SongRepository mediaItemRepository =
        instance.provideMediaItemRepository(
            databaseDataSource, radioNetworkDomain, timeoutRuleBase);
    ErrorLogger.checkNotNull(mediaItemRepository);
    return mediaItemRepository;
  }

  @Override
  public SongRepository get() {
    // Providers are queried in argument order on every call, and this binding caches no value.
    return provideMediaItemRepository(
        this.module,
        (de.calteto.android.data.datasources.DatabaseDataSource) databaseDataSourceProvider.get(),
        (de.calteto.android.data.datasources.RadioNetworkDataSource) networkDataSourceProvider.get(),
        (de.calteto.android.data.rulesets.TimeoutRuleBase) timeoutRuleBaseProvider.get());
  }
}
