/*
 * Supplies the module's Gson, a default GsonBuilder result, through get() or the static
 * provideGson, each passing the value to ErrorLogger.checkNotNull.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import com.google.gson.Gson;

import di.provider.ProviderBinding;

public final class ApiModule_ProvideGsonFactory implements ProviderBinding<Gson> {
  private final ApiModule module;

  public ApiModule_ProvideGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ApiModule_ProvideGsonFactory create(ApiModule module) {
    return new ApiModule_ProvideGsonFactory(module);
  }

  /**
   * Takes no other provider since the module's Gson has no dependencies; each call builds a new
   * Gson.
   */
  public static Gson provideGson(ApiModule instance) {
    Gson gson = instance.provideGson();
    ErrorLogger.checkNotNull(gson);
    return gson;
  }
}
