/*
 * Supplies a TagDao. get casts the object from databaseProvider to AppDatabase and hands it to
 * provideTagDao. The DataModule then derives the dao, and the dao passes through
 * ErrorLogger.checkNotNull before it is returned.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.TagDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

public final class DataModule_ProvideTagDaoFactory implements ProviderBinding {
    private final DataModule module;
    private final DependencyProvider databaseProvider;

    public DataModule_ProvideTagDaoFactory(DataModule module, DependencyProvider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideTagDaoFactory create(DataModule module,
            DependencyProvider databaseProvider) {
        return new DataModule_ProvideTagDaoFactory(module, databaseProvider);
    }

    /**
     * With a database already at hand, a caller can use this static method and skip the provider.
     */
    public static TagDao provideTagDao(DataModule module, AppDatabase database) {
        TagDao dao = module.provideTagDao(database);
        ErrorLogger.checkNotNull(dao);
        return dao;
    }

    @Override
    public TagDao get() {
        // The database is fetched anew on each get; the cast throws if the provider yields another
        // type.
        return provideTagDao(module, (AppDatabase) databaseProvider.get());
    }
}
