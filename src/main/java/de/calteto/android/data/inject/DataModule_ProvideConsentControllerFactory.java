/*
 * Produces the ConsentController by resolving a DataSourceB and the AppSettings from two providers
 * and passing them to DataModule.provideConsentController. The constructor and create only store
 * the references, and get() does the resolving on each call.
 */
package de.calteto.android.data.inject;

import consent.ConsentController;

import app.data.AppSettings;

import di.provider.ProviderBinding;

import consent.DataSourceB;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideConsentControllerFactory
    implements ProviderBinding {

  private final DataModule module;

  /**
   * Its value is cast to DataSourceB in get() and passed as the first argument to the module
   * method.
   */
  private final DependencyProvider eventReceiverProvider;

  private final DependencyProvider preferencesProvider;

  public DataModule_ProvideConsentControllerFactory(
      final DataModule module,
      final DependencyProvider eventReceiverProvider,
      final DependencyProvider preferencesProvider) {
    this.module = module;
    this.eventReceiverProvider = eventReceiverProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static DataModule_ProvideConsentControllerFactory create(
      final DataModule module,
      final DependencyProvider eventReceiverProvider,
      final DependencyProvider preferencesProvider) {
    return new DataModule_ProvideConsentControllerFactory(
        module, eventReceiverProvider, preferencesProvider);
  }

  /**
   * The module's result is checked by ErrorLogger.checkNotNull and returned unchanged.
   */
  public static ConsentController provideConsentController(
      final DataModule instance,
      final DataSourceB eventReceiver,
      final AppSettings preferences) {
    ConsentController consentController =
        instance.provideConsentController(eventReceiver, preferences);
    ErrorLogger.checkNotNull(consentController);
    return consentController;
  }

  @Override
  public ConsentController get() {
    // The event receiver is resolved before the settings, which matches the parameter order of the
    // module method.
    return provideConsentController(
        this.module,
        (DataSourceB) eventReceiverProvider.get(),
        (AppSettings) preferencesProvider.get());
  }
}
