/*
 * Supplies a ScreenStateProvider that the DataModule builds through provideUserStateRepository,
 * with no other inputs. The static helper checks the result with ErrorLogger.checkNotNull, and get
 * simply delegates to it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import di.provider.ProviderBinding;

import app.data.ScreenStateProvider;

public final class DataModule_ProvideUserStateRepositoryFactory implements ProviderBinding {
    private final DataModule module;

    public DataModule_ProvideUserStateRepositoryFactory(DataModule module) {
        this.module = module;
    }

    public static DataModule_ProvideUserStateRepositoryFactory create(DataModule module) {
        return new DataModule_ProvideUserStateRepositoryFactory(module);
    }

    /**
     * The method name speaks of a user state repository, but the value returned is the module's
     * ScreenStateProvider.
     */
    public static ScreenStateProvider provideUserStateRepository(DataModule module) {
        ScreenStateProvider repository = module.provideUserStateRepository();
        ErrorLogger.checkNotNull(repository);
        return repository;
    }

    @Override
    public ScreenStateProvider get() {
        return provideUserStateRepository(module);
    }
}
