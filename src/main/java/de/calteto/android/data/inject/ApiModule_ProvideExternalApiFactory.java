/*
 * Supplies ExternalApi by taking a Retrofit from retrofitProvider and passing it to the module's
 * provideExternalApi. The result goes through ErrorLogger.checkNotNull before it is returned.
 * create and the static provideExternalApi mirror the constructor and get() for callers that need
 * no instance.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.api.ExternalApi;

import di.provider.ProviderBinding;

import retrofit2.Retrofit;

import inject.DependencyProvider;

public final class ApiModule_ProvideExternalApiFactory implements ProviderBinding<ExternalApi> {
  private final ApiModule module;

  private final DependencyProvider retrofitProvider;

  public ApiModule_ProvideExternalApiFactory(
      ApiModule module, DependencyProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExternalApi get() {
    // The provider's value is cast to Retrofit, so a provider bound to another type throws
    // ClassCastException on every call.
    return provideExternalApi(module, (Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideExternalApiFactory create(
      ApiModule module, DependencyProvider retrofitProvider) {
    return new ApiModule_ProvideExternalApiFactory(module, retrofitProvider);
  }

  public static ExternalApi provideExternalApi(ApiModule instance, Retrofit externalRetrofit) {
    ExternalApi api = instance.provideExternalApi(externalRetrofit);
    ErrorLogger.checkNotNull(api);
    return api;
  }
}
