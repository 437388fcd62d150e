/*
 * Supplies a StateDao. get casts the object from databaseProvider to AppDatabase and passes it to
 * provideStateDao. That method obtains the dao from the DataModule and checks it with
 * ErrorLogger.checkNotNull before handing it back.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.StateDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

public final class DataModule_ProvideStateDaoFactory implements ProviderBinding {
    private final DataModule module;
    private final DependencyProvider databaseProvider;

    public DataModule_ProvideStateDaoFactory(DataModule module,
            DependencyProvider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideStateDaoFactory create(DataModule module,
            DependencyProvider databaseProvider) {
        return new DataModule_ProvideStateDaoFactory(module, databaseProvider);
    }

    /**
     * This static method can be called with an existing AppDatabase, bypassing the provider.
     */
    public static StateDao provideStateDao(DataModule module, AppDatabase database) {
        StateDao dao = module.provideStateDao(database);
        ErrorLogger.checkNotNull(dao);
        return dao;
    }

    @Override
    public StateDao get() {
        // This asks databaseProvider for the database each time; the cast fails if the provider
        // yields a different type.
        return provideStateDao(module, (AppDatabase) databaseProvider.get());
    }
}
