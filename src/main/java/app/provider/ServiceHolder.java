/*
 * Immutable bundle of four dependencies that SwitchingProvider hands out by id: two platform
 * objects and two DependencyProvider instances, all fixed at construction.
 */
package app.provider;

import inject.DependencyProvider;

import platform.primary.PrimaryDependency;

import platform.secondary.SecondaryDependency;

public final class ServiceHolder {
   public final PrimaryDependency primary;
   public final SecondaryDependency secondary;
   public final DependencyProvider inputCache;
   public final DependencyProvider outputCache;

   public ServiceHolder(PrimaryDependency primary, SecondaryDependency secondary, DependencyProvider inputCache, DependencyProvider outputCache) {
      this.primary = primary;
      this.secondary = secondary;
      this.inputCache = inputCache;
      this.outputCache = outputCache;
   }
}
