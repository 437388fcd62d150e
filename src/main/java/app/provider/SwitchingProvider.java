/*
 * Serves one of several dependencies chosen by an integer id fixed at construction, so one class
 * can back many provider bindings. Ids 0, 4 and 5 return process-wide singletons from their
 * getInstance methods. Ids 1 to 3 return fields of the shared ServiceHolder, and any other id
 * returns the holder's outputCache. Every branch passes its result through
 * ErrorLogger.checkNotNull with the non-nullable provides message before returning it.
 */
package app.provider;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import common.ErrorLogger;

import di.provider.ProviderBinding;

import perf.settings.PerformanceSettings;

import inject.DependencyProvider;

import platform.primary.PrimaryDependency;

import platform.secondary.SecondaryDependency;

public final class SwitchingProvider implements ProviderBinding {
   public final int id;
   public final ServiceHolder holder;

   public SwitchingProvider(ServiceHolder holder, int id) {
      this.id = id;
      this.holder = holder;
   }

   @Override
   public final Object get() {
      // Example: new SwitchingProvider(holder, 2).get() returns holder.secondary, while id 6 or -1
      // falls to the default branch.
      switch (this.id) {
         case 0: {
            PerformanceSettings settings = PerformanceSettings.getInstance();
            ErrorLogger.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
            return settings;
         }
         case 1: {
            PrimaryDependency primary = this.holder.primary;
            ErrorLogger.checkNotNull(primary, "Cannot return null from a non-@Nullable @Provides method");
            return primary;
         }
         case 2: {
            SecondaryDependency secondary = this.holder.secondary;
            ErrorLogger.checkNotNull(secondary, "Cannot return null from a non-@Nullable @Provides method");
            return secondary;
         }
         case 3: {
            DependencyProvider provider = this.holder.inputCache;
            ErrorLogger.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
            return provider;
         }
         case 4: {
            RemoteConfigManager instance = RemoteConfigManager.getInstance();
            ErrorLogger.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
         }
         case 5: {
            SessionManager instance = SessionManager.getInstance();
            ErrorLogger.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
         }
         default: {
            DependencyProvider provider;
            switch (this.id) {
               case 3:
                  provider = this.holder.inputCache;
                  ErrorLogger.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
                  break;
               default:
                  // Ids outside 0 to 5 end up here and return the holder's outputCache.
                  provider = this.holder.outputCache;
                  ErrorLogger.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
                  break;
            }
            return provider;
         }
      }
   }
}
