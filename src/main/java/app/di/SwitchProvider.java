package app.di;

import android.app.Application;

import base.ErrorLogger;
import di.provider.ProviderBinding;
import app.deeplink.DeepLinkHandler;
import app.feedback2.AdController;

/**
 * Hands out dependencies by switchId. 0 gives the module's Application, which must be non-null. 1
 * gives a new AdController, and any other id a new DeepLinkHandler, on every call.
 */
public final class SwitchProvider implements ProviderBinding {

  public final int switchId;
  public final AppModule module;

  public SwitchProvider(AppModule module, int providerId) {
    this.switchId = providerId;
    this.module = module;
  }

  @Override
  public final Object get() {
    Object result;
    switch(this.switchId) {
      case 0: {
        Application application = module.application;
        ErrorLogger.requireNotNull(application);
        result = application;
        break;
      }
      case 1: {
        result = new AdController();
        break;
      }
      default: {
        result = new DeepLinkHandler();
        break;
      }
    }
    return result;
  }
}
