/*
 * Supplies a TimeoutRuleBase built by the DataModule from the AppSettings that preferencesProvider
 * yields. The repository factories in this package cast their timeout providers to this same
 * TimeoutRuleBase type. The result passes through ErrorLogger.checkNotNull before it is returned.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import app.data.AppSettings;

import inject.DependencyProvider;

public final class DataModule_ProvideTimeoutRuleBaseFactory implements ProviderBinding {
    private final DataModule module;
    private final DependencyProvider preferencesProvider;

    public DataModule_ProvideTimeoutRuleBaseFactory(DataModule module,
            DependencyProvider preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static DataModule_ProvideTimeoutRuleBaseFactory create(DataModule module,
            DependencyProvider preferencesProvider) {
        return new DataModule_ProvideTimeoutRuleBaseFactory(module, preferencesProvider);
    }

    /**
     * Callers that already hold the settings can call this static method directly, with no
     * provider and no cast.
     */
    public static TimeoutRuleBase provideTimeoutRuleBase(DataModule module,
            AppSettings preferences) {
        TimeoutRuleBase base = module.provideTimeoutRuleBase(preferences);
        ErrorLogger.checkNotNull(base);
        return base;
    }

    @Override
    public TimeoutRuleBase get() {
        // preferencesProvider is queried on every get; the cast fails if it yields something other
        // than AppSettings.
        return provideTimeoutRuleBase(module,
                (AppSettings) preferencesProvider.get());
    }
}
