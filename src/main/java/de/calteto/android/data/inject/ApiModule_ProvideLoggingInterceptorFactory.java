/*
 * Supplies the module's header-level OkHttp logging interceptor, which needs no other dependency.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import di.provider.ProviderBinding;

import okhttp3.Interceptor;

public final class ApiModule_ProvideLoggingInterceptorFactory implements ProviderBinding<Interceptor> {
  private final ApiModule module;

  public ApiModule_ProvideLoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each call asks the module for a new interceptor instance.
    return provideLoggingInterceptor(module);
  }

  public static ApiModule_ProvideLoggingInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideLoggingInterceptorFactory(module);
  }

  /**
   * Lets callers get the interceptor from a module without constructing this factory.
   */
  public static Interceptor provideLoggingInterceptor(ApiModule instance) {
    Interceptor interceptor = instance.provideLoggingInterceptor();
    ErrorLogger.checkNotNull(interceptor);
    return interceptor;
  }
}
