/*
 * Supplies a SongDao in two steps. get fetches and casts the AppDatabase from databaseProvider,
 * and provideSongDao then lets the DataModule derive the dao from it. The result is passed through
 * ErrorLogger.checkNotNull before it is returned.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.SongDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

public final class DataModule_ProvideSongDaoFactory implements ProviderBinding {
    private final DataModule module;
    private final DependencyProvider databaseProvider;

    public DataModule_ProvideSongDaoFactory(DataModule module,
            DependencyProvider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideSongDaoFactory create(DataModule module,
            DependencyProvider databaseProvider) {
        return new DataModule_ProvideSongDaoFactory(module, databaseProvider);
    }

    /**
     * This static method takes the database as a typed argument, so it needs no provider and
     * involves no cast.
     */
    public static SongDao provideSongDao(DataModule module, AppDatabase database) {
        SongDao dao = module.provideSongDao(database);
        ErrorLogger.checkNotNull(dao);
        return dao;
    }

    @Override
    public SongDao get() {
        // The provider is queried on every call. A wrong object type surfaces here as a
        // ClassCastException.
        return provideSongDao(module, (AppDatabase) databaseProvider.get());
    }
}
