/*
 * Supplies a Retrofit adapter by resolving an OkHttpClient, a Gson and AppSettings from three
 * providers. It passes them to the module's provideRadioDeApiRestAdapter and hands the result to
 * ErrorLogger.checkNotNull. The adapter's base URL comes from the settings at call time. Which
 * OkHttpClient it uses depends on what clientProvider is bound to.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import com.google.gson.Gson;

import di.provider.ProviderBinding;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.data.AppSettings;

import inject.DependencyProvider;

public final class ApiModule_ProvideRadioDeApiRestAdapterFactory implements ProviderBinding<Retrofit> {
  private final ApiModule module;

  /**
   * Untyped provider; its value is cast to OkHttpClient in get().
   */
  private final DependencyProvider clientProvider;

  private final DependencyProvider gsonProvider;

  private final DependencyProvider preferencesProvider;

  public ApiModule_ProvideRadioDeApiRestAdapterFactory(
      ApiModule module,
      DependencyProvider clientProvider,
      DependencyProvider gsonProvider,
      DependencyProvider preferencesProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are queried in order: client, Gson, settings. A value of the wrong type throws
    // ClassCastException before the module is called.
    return provideRadioDeApiRestAdapter(
        module,
        (OkHttpClient) clientProvider.get(),
        (Gson) gsonProvider.get(),
        (AppSettings) preferencesProvider.get());
  }

  public static ApiModule_ProvideRadioDeApiRestAdapterFactory create(
      ApiModule module,
      DependencyProvider clientProvider,
      DependencyProvider gsonProvider,
      DependencyProvider preferencesProvider) {
    return new ApiModule_ProvideRadioDeApiRestAdapterFactory(
        module, clientProvider, gsonProvider, preferencesProvider);
  }

  public static Retrofit provideRadioDeApiRestAdapter(
      ApiModule instance, OkHttpClient httpClient, Gson gson, AppSettings preferences) {
    Retrofit retrofit = instance.provideRadioDeApiRestAdapter(httpClient, gson, preferences);
    ErrorLogger.checkNotNull(retrofit);
    return retrofit;
  }
}
