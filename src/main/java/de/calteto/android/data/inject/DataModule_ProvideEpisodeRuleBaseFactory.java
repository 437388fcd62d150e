/*
 * Produces UserStateRules from the AppSettings through DataModule.provideEpisodeRuleBase; the
 * settings are fetched from their provider on each get().
 */
package de.calteto.android.data.inject;

import app.data.AppSettings;

import de.calteto.android.data.rulesets.UserStateRules;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideEpisodeRuleBaseFactory
    implements ProviderBinding {

  private final DataModule module;

  private final DependencyProvider preferencesProvider;

  public DataModule_ProvideEpisodeRuleBaseFactory(
      final DataModule module,
      final DependencyProvider preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static DataModule_ProvideEpisodeRuleBaseFactory create(
      final DataModule module,
      final DependencyProvider preferencesProvider) {
    return new DataModule_ProvideEpisodeRuleBaseFactory(module, preferencesProvider);
  }

  /**
   * The returned rules are the module's own object, null-checked by ErrorLogger.checkNotNull; this
   * class adds no logic of its own.
   */
  public static UserStateRules provideEpisodeRuleBase(
      final DataModule instance,
      final AppSettings preferences) {
    UserStateRules episodeRuleBase = instance.provideEpisodeRuleBase(preferences);
    ErrorLogger.checkNotNull(episodeRuleBase);
    return episodeRuleBase;
  }

  @Override
  public UserStateRules get() {
    // If the provider returns something other than AppSettings, this cast throws
    // ClassCastException.
    return provideEpisodeRuleBase(
        this.module,
        (AppSettings) preferencesProvider.get());
  }
}
