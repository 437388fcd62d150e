/*
 * Adapts DataModule.provideAlarmClockDomain to ProviderBinding. On each get() it resolves the
 * mapper and the database data source from their providers and passes them, mapper first, to the
 * static provideAlarmClockDomain. That method calls the module and runs the repository through
 * ErrorLogger.checkNotNull.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.mappers.AlarmClockMapper;

import di.provider.ProviderBinding;

import app.data.AlarmSettingsRepository;

import inject.DependencyProvider;

public final class DataModule_ProvideAlarmClockDomainFactory implements ProviderBinding {
  private final DataModule module;

  private final DependencyProvider alarmClockMapperProvider;

  private final DependencyProvider databaseRequestProcessorProvider;

  public DataModule_ProvideAlarmClockDomainFactory(DataModule module,
      DependencyProvider alarmClockMapperProvider,
      DependencyProvider databaseRequestProcessorProvider) {
    this.module = module;
    this.alarmClockMapperProvider = alarmClockMapperProvider;
    this.databaseRequestProcessorProvider = databaseRequestProcessorProvider;
  }

  @Override
  public AlarmSettingsRepository get() {
    // Nothing is stored between calls, so each get() yields a new AlarmClockRepository. Both
    // upstream providers are also asked again, and their objects are shared only if those
    // providers cache them. Each cast throws ClassCastException on a mismatched type.
    return provideAlarmClockDomain(module, (AlarmClockMapper) alarmClockMapperProvider.get(),
        (DatabaseDataSource) databaseRequestProcessorProvider.get());
  }

  public static DataModule_ProvideAlarmClockDomainFactory create(DataModule module,
      DependencyProvider alarmClockMapperProvider,
      DependencyProvider databaseRequestProcessorProvider) {
    return new DataModule_ProvideAlarmClockDomainFactory(module, alarmClockMapperProvider, databaseRequestProcessorProvider);
  }

  public static AlarmSettingsRepository provideAlarmClockDomain(DataModule instance,
      AlarmClockMapper alarmClockMapper, DatabaseDataSource databaseRequestProcessor) {
    AlarmSettingsRepository repository = instance.provideAlarmClockDomain(alarmClockMapper, databaseRequestProcessor);
    ErrorLogger.checkNotNull(repository);
    return repository;
  }
}
