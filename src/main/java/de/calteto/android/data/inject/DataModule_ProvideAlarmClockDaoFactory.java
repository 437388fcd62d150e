/*
 * Connects DataModule.provideAlarmClockDao to the provider graph. get() pulls the AppDatabase from
 * databaseProvider, casts it and asks the module for the DAO. The static provideAlarmClockDao does
 * the same step for callers that already hold a database and runs the DAO through
 * ErrorLogger.checkNotNull.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.AlarmClockDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

public final class DataModule_ProvideAlarmClockDaoFactory implements ProviderBinding {
  private final DataModule module;

  private final DependencyProvider databaseProvider;

  public DataModule_ProvideAlarmClockDaoFactory(DataModule module,
      DependencyProvider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmClockDao get() {
    // The cast throws ClassCastException if databaseProvider supplies anything other than an
    // AppDatabase.
    return provideAlarmClockDao(module, (AppDatabase) databaseProvider.get());
  }

  public static DataModule_ProvideAlarmClockDaoFactory create(DataModule module,
      DependencyProvider databaseProvider) {
    return new DataModule_ProvideAlarmClockDaoFactory(module, databaseProvider);
  }

  public static AlarmClockDao provideAlarmClockDao(DataModule instance, AppDatabase database) {
    AlarmClockDao dao = instance.provideAlarmClockDao(database);
    ErrorLogger.checkNotNull(dao);
    return dao;
  }
}
