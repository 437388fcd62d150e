/*
 * Supplies the redirect-following external OkHttpClient. get() resolves AppSettings and an
 * Interceptor from two untyped providers, casts them, and passes them with the module to the
 * static provideExternalHttpClient. That method builds the client and hands it to
 * ErrorLogger.checkNotNull before returning it. create offers the same construction as the
 * constructor.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import di.provider.ProviderBinding;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import app.data.AppSettings;

import inject.DependencyProvider;

public final class ApiModule_ProvideExternalHttpClientFactory implements ProviderBinding<OkHttpClient> {
  private final ApiModule module;

  private final DependencyProvider preferencesProvider;

  private final DependencyProvider loggingInterceptorProvider;

  public ApiModule_ProvideExternalHttpClientFactory(
      ApiModule module,
      DependencyProvider preferencesProvider,
      DependencyProvider loggingInterceptorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Settings are read on each call, so whether logging is attached reflects debug mode when the
    // client is built, not when the factory was made.
    return provideExternalHttpClient(
        module,
        (AppSettings) preferencesProvider.get(),
        (Interceptor) loggingInterceptorProvider.get());
  }

  public static ApiModule_ProvideExternalHttpClientFactory create(
      ApiModule module,
      DependencyProvider preferencesProvider,
      DependencyProvider loggingInterceptorProvider) {
    return new ApiModule_ProvideExternalHttpClientFactory(
        module, preferencesProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideExternalHttpClient(
      ApiModule instance, AppSettings preferences, Interceptor logInterceptor) {
    OkHttpClient client = instance.provideExternalHttpClient(preferences, logInterceptor);
    ErrorLogger.checkNotNull(client);
    return client;
  }
}
