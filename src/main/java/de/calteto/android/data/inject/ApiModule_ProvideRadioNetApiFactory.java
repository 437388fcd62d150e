/*
 * Supplies RadioNetApi by taking a Retrofit from retrofitProvider and passing it to the module's
 * provideRadioNetApi. The result is checked through ErrorLogger.checkNotNull before it is
 * returned. The static create and provideRadioNetApi serve callers that need no instance.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.api.RadioNetApi;

import di.provider.ProviderBinding;

import retrofit2.Retrofit;

import inject.DependencyProvider;

public final class ApiModule_ProvideRadioNetApiFactory implements ProviderBinding<RadioNetApi> {
  private final ApiModule module;

  private final DependencyProvider retrofitProvider;

  public ApiModule_ProvideRadioNetApiFactory(
      ApiModule module, DependencyProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RadioNetApi get() {
    // The cast needs retrofitProvider to yield a Retrofit; any other type throws
    // ClassCastException on each call.
    return provideRadioNetApi(module, (Retrofit) retrofitProvider.get());
  }

  public static ApiModule_ProvideRadioNetApiFactory create(
      ApiModule module, DependencyProvider retrofitProvider) {
    return new ApiModule_ProvideRadioNetApiFactory(module, retrofitProvider);
  }

  public static RadioNetApi provideRadioNetApi(ApiModule instance, Retrofit radioDeApiAdapter) {
    RadioNetApi api = instance.provideRadioNetApi(radioDeApiAdapter);
    ErrorLogger.checkNotNull(api);
    return api;
  }
}
