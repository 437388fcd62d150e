/*
 * Supplies the cached API OkHttpClient to the dependency graph. get() pulls AppSettings and an
 * Interceptor from the two untyped providers, casts them, and passes them with the module to the
 * static provideApiHttpClient. That method builds the client through the module and hands it to
 * ErrorLogger.checkNotNull before returning it. The static create and provideApiHttpClient let
 * callers make the factory or a client without the constructor.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import di.provider.ProviderBinding;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.data.AppSettings;

import inject.DependencyProvider;

public final class ApiModule_ProvideApiHttpClientFactory implements ProviderBinding<OkHttpClient> {
  private final ApiModule module;

  private final DependencyProvider preferencesProvider;

  private final DependencyProvider loggingInterceptorProvider;

  public ApiModule_ProvideApiHttpClientFactory(
      ApiModule module,
      DependencyProvider preferencesProvider,
      DependencyProvider loggingInterceptorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call queries both providers again and builds a new client; a provider yielding the
    // wrong type throws ClassCastException here.
    return provideApiHttpClient(
        module,
        (AppSettings) preferencesProvider.get(),
        (Interceptor) loggingInterceptorProvider.get());
  }

  public static ApiModule_ProvideApiHttpClientFactory create(
      ApiModule module,
      DependencyProvider preferencesProvider,
      DependencyProvider loggingInterceptorProvider) {
    return new ApiModule_ProvideApiHttpClientFactory(
        module, preferencesProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideApiHttpClient(
      ApiModule instance, AppSettings preferences, Interceptor logInterceptor) {
    OkHttpClient client = instance.provideApiHttpClient(preferences, logInterceptor);
    ErrorLogger.checkNotNull(client);
    return client;
  }
}
