/*
 * Supplies a SearchTermsDao. get takes the AppDatabase from databaseProvider, casts it and passes
 * it to provideSearchTermsDao. That method asks the DataModule for the dao and runs it through
 * ErrorLogger.checkNotNull before returning it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.SearchTermsDao;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

public final class DataModule_ProvideSearchTermsDaoFactory implements ProviderBinding {
    private final DataModule module;
    private final DependencyProvider databaseProvider;

    public DataModule_ProvideSearchTermsDaoFactory(DataModule module,
            DependencyProvider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DataModule_ProvideSearchTermsDaoFactory create(DataModule module,
            DependencyProvider databaseProvider) {
        return new DataModule_ProvideSearchTermsDaoFactory(module, databaseProvider);
    }

    /**
     * Callers that already hold an AppDatabase can use this static method directly and skip the
     * provider lookup.
     */
    public static SearchTermsDao provideSearchTermsDao(DataModule module, AppDatabase database) {
        SearchTermsDao dao = module.provideSearchTermsDao(database);
        ErrorLogger.checkNotNull(dao);
        return dao;
    }

    @Override
    public SearchTermsDao get() {
        // The database provider is asked again on every get. The cast throws if the provider
        // yields anything other than an AppDatabase.
        return provideSearchTermsDao(module, (AppDatabase) databaseProvider.get());
    }
}
