/*
 * Exposes DataModule.provideDatabase as a provider binding with no inputs, so each get() asks the
 * module directly for the AppDatabase.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;

import di.provider.ProviderBinding;

import base.ErrorLogger;

public final class DataModule_ProvideDatabaseFactory implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideDatabaseFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideDatabaseFactory create(final DataModule module) {
    return new DataModule_ProvideDatabaseFactory(module);
  }

  /**
   * Returns the module's database after passing it through ErrorLogger.checkNotNull.
   */
  public static AppDatabase provideDatabase(final DataModule instance) {
    AppDatabase appDatabase = instance.provideDatabase();
    ErrorLogger.checkNotNull(appDatabase);
    return appDatabase;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(this.module);
  }
}
