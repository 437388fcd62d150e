/*
 * Exposes DataModule.provideAlarmManager as a ProviderBinding. get() asks the module for the
 * system AlarmManager, and the static helper runs it through ErrorLogger.checkNotNull.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import android.app.AlarmManager;

import di.provider.ProviderBinding;

public final class DataModule_ProvideAlarmManagerFactory implements ProviderBinding {
  private final DataModule module;

  public DataModule_ProvideAlarmManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module);
  }

  public static DataModule_ProvideAlarmManagerFactory create(DataModule module) {
    return new DataModule_ProvideAlarmManagerFactory(module);
  }

  public static AlarmManager provideAlarmManager(DataModule instance) {
    // The manager comes from Context.getSystemService, which can return null.
    AlarmManager manager = instance.provideAlarmManager();
    ErrorLogger.checkNotNull(manager);
    return manager;
  }
}
