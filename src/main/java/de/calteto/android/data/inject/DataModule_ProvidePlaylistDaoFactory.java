/*
 * Produces a PlaylistDao on request. get fetches an AppDatabase from databaseProvider on every
 * call and passes it with the module to the static providePlaylistDao. That method asks the module
 * for the DAO and passes the result to e.a_2.h before returning it.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.daos.PlaylistDao;

import dh.b_2;

import vl.a_2;

public final class DataModule_ProvidePlaylistDaoFactory implements b_2<PlaylistDao> {
  private final DataModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DataModule_ProvidePlaylistDaoFactory(DataModule module,
      a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlaylistDao get() {
    return providePlaylistDao(module, databaseProvider.get());
  }

  public static DataModule_ProvidePlaylistDaoFactory create(DataModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DataModule_ProvidePlaylistDaoFactory(module, databaseProvider);
  }

  /**
   * Static, so a DAO can be obtained from a module and a database directly without building a
   * factory.
   */
  public static PlaylistDao providePlaylistDao(DataModule instance, AppDatabase database) {
    PlaylistDao dao = instance.providePlaylistDao(database);
    e.a_2.h(dao);
    return dao;
  }
}
