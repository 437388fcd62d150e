/*
 * Returns one of two dependencies by switchId from a single injected provider. Id 0 passes on the
 * provider's Application after a non-null check. Any other id wraps the provider's AppSettings in
 * a new feedback ConfigHolder on each call.
 */
package app.di;

import android.app.Application;

import base.ErrorLogger;
import di.provider.ProviderBinding;
import app.feedback2.ConfigHolder;
import inject.DependencyProvider;
import app.data.AppSettings;

public final class MiscProvider implements ProviderBinding {

  public final int switchId;
  public final AppModule module;
  public final DependencyProvider provider;

  public MiscProvider(AppModule module, DependencyProvider provider, int providerId) {
    this.switchId = providerId;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Object result;
    switch(this.switchId) {
      case 0: {
        Application miscApp = (Application) provider.get();
        // A null Application is rejected here rather than handed to callers.
        ErrorLogger.requireNotNull(miscApp);
        result = miscApp;
        break;
      }
      default: {
        AppSettings miscAppSettings = (AppSettings) provider.get();
        ConfigHolder miscConfLine = new ConfigHolder(miscAppSettings);
        result = miscConfLine;
        break;
      }
    }
    return result;
  }
}
