/*
 * Wraps DataModule.provideConnectivityHelper as a provider binding whose get() resolves the
 * settings only when it is called.
 */
package de.calteto.android.data.inject;

import app.network.ConnectivityHelper;

import app.data.AppSettings;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import base.ErrorLogger;

/**
 * Supplies the ConnectivityHelper that DataModule.provideConnectivityHelper builds from the
 * AppSettings provider.
 */
public final class DataModule_ProvideConnectivityHelperFactory
    implements ProviderBinding {

  private final DataModule module;

  private final DependencyProvider preferencesProvider;

  public DataModule_ProvideConnectivityHelperFactory(
      final DataModule module,
      final DependencyProvider preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static DataModule_ProvideConnectivityHelperFactory create(
      final DataModule module,
      final DependencyProvider preferencesProvider) {
    return new DataModule_ProvideConnectivityHelperFactory(module, preferencesProvider);
  }

  /**
   * Static form for callers that already hold the AppSettings; the module's result is passed to
   * ErrorLogger.checkNotNull and then returned as is.
   */
  public static ConnectivityHelper provideConnectivityHelper(
      final DataModule instance,
      final AppSettings preferences) {
    ConnectivityHelper connectivityHelper = instance.provideConnectivityHelper(preferences);
    ErrorLogger.checkNotNull(connectivityHelper);
    return connectivityHelper;
  }

  @Override
  public ConnectivityHelper get() {
    // Reads the settings provider afresh on each call and casts its value to AppSettings, which
    // throws ClassCastException if the provider yields another type.
    return provideConnectivityHelper(
        this.module,
        (AppSettings) preferencesProvider.get());
  }
}
