/*
 * Wraps DataModule.provideAlarmClockMapper as a ProviderBinding with no dependencies. get()
 * delegates to the static helper, which calls the module and runs the mapper through
 * ErrorLogger.checkNotNull.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.mappers.AlarmClockMapper;

import di.provider.ProviderBinding;

public final class DataModule_ProvideAlarmClockMapperFactory implements ProviderBinding {
  private final DataModule module;

  public DataModule_ProvideAlarmClockMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AlarmClockMapper get() {
    // Each get() creates a new mapper.
    return provideAlarmClockMapper(module);
  }

  public static DataModule_ProvideAlarmClockMapperFactory create(DataModule module) {
    return new DataModule_ProvideAlarmClockMapperFactory(module);
  }

  public static AlarmClockMapper provideAlarmClockMapper(DataModule instance) {
    AlarmClockMapper mapper = instance.provideAlarmClockMapper();
    ErrorLogger.checkNotNull(mapper);
    return mapper;
  }
}
