/*
 * Fills the preferences field of an existing CoreApplication, taking the AppSettings from the
 * provider on each injectMembers call. The type parameter only carries the application's component
 * type through and plays no part in the injection.
 */
package de.calteto.android.data.inject;

import injection.FieldInjector;

import app.di.AppComponent;

import app.data.AppSettings;

import inject.DependencyProvider;

public final class CoreApplication_MembersInjector<T extends AppComponent> implements FieldInjector<CoreApplication<T>> {
  private final DependencyProvider preferencesProvider;

  public CoreApplication_MembersInjector(DependencyProvider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static <T extends AppComponent> FieldInjector<CoreApplication<T>> create(
      DependencyProvider preferencesProvider) {
    return new CoreApplication_MembersInjector<T>(preferencesProvider);
  }

  @Override
  public void injectMembers(CoreApplication<T> instance) {
    injectPreferences(instance, (AppSettings) preferencesProvider.get());
  }

  public static <T extends AppComponent> void injectPreferences(
      CoreApplication<T> instance, AppSettings preferences) {
    // A direct field write, so the field must be visible in this package; calling injectMembers
    // again replaces the previous value.
    instance.preferences = preferences;
  }
}
