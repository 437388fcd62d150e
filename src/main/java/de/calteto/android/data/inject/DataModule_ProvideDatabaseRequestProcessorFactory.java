/*
 * Assembles the DatabaseDataSource from eight DAO providers and a StateHolder provider, handing
 * them to DataModule.provideDatabaseRequestProcessor. The constructor and create only store the
 * ten references. get() resolves each provider in argument order, casts it to its DAO or
 * StateHolder type and routes the values through the static helper, which delegates to the module
 * and null-checks the result. The download domain, highlights repository and media item repository
 * factories in this package all take a DatabaseDataSource as an input.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.database.daos.AlarmClockDao;
import de.calteto.android.data.database.daos.EpisodeDao;
import de.calteto.android.data.database.daos.PlayableDao;
import de.calteto.android.data.database.daos.RecommendationDao;
import de.calteto.android.data.database.daos.SearchTermsDao;
import de.calteto.android.data.database.daos.SongDao;
import de.calteto.android.data.database.daos.StateDao;
import de.calteto.android.data.database.daos.TagDao;
import de.calteto.android.data.datasources.DatabaseDataSource;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import app.state.StateHolder;

import base.ErrorLogger;

public final class DataModule_ProvideDatabaseRequestProcessorFactory
    implements ProviderBinding {

  private final DataModule module;

  /**
   * Must yield a PlayableDao; each DAO provider field below is likewise cast in get() to the DAO
   * type its name gives.
   */
  private final DependencyProvider playableDaoProvider;

  private final DependencyProvider episodeDaoProvider;

  private final DependencyProvider tagDaoProvider;

  private final DependencyProvider recommendationDaoProvider;

  private final DependencyProvider stateDaoProvider;

  private final DependencyProvider songDaoProvider;

  private final DependencyProvider searchTermsDaoProvider;

  private final DependencyProvider alarmClockDaoProvider;

  /**
   * Supplies the StateHolder passed last to the module; get() casts its value to StateHolder.
   */
  private final DependencyProvider objectRulesProvider;

  /**
   * Parameter order matters, because get() relies on each field holding the provider for the
   * matching DAO. Since every parameter has the same type, a swapped pair compiles but fails with
   * ClassCastException at the first get().
   */
  public DataModule_ProvideDatabaseRequestProcessorFactory(
      final DataModule module,
      final DependencyProvider playableDaoProvider,
      final DependencyProvider episodeDaoProvider,
      final DependencyProvider tagDaoProvider,
      final DependencyProvider recommendationDaoProvider,
      final DependencyProvider stateDaoProvider,
      final DependencyProvider songDaoProvider,
      final DependencyProvider searchTermsDaoProvider,
      final DependencyProvider alarmClockDaoProvider,
      final DependencyProvider objectRulesProvider) {
    this.module = module;
    this.playableDaoProvider = playableDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.tagDaoProvider = tagDaoProvider;
    this.recommendationDaoProvider = recommendationDaoProvider;
    this.stateDaoProvider = stateDaoProvider;
    this.songDaoProvider = songDaoProvider;
    this.searchTermsDaoProvider = searchTermsDaoProvider;
    this.alarmClockDaoProvider = alarmClockDaoProvider;
    this.objectRulesProvider = objectRulesProvider;
  }

  /**
   * Takes the same argument order as the constructor and resolves nothing here.
   */
  public static DataModule_ProvideDatabaseRequestProcessorFactory create(
      final DataModule module,
      final DependencyProvider playableDaoProvider,
      final DependencyProvider episodeDaoProvider,
      final DependencyProvider tagDaoProvider,
      final DependencyProvider recommendationDaoProvider,
      final DependencyProvider stateDaoProvider,
      final DependencyProvider songDaoProvider,
      final DependencyProvider searchTermsDaoProvider,
      final DependencyProvider alarmClockDaoProvider,
      final DependencyProvider objectRulesProvider) {
    return new DataModule_ProvideDatabaseRequestProcessorFactory(
        module,
        playableDaoProvider,
        episodeDaoProvider,
        tagDaoProvider,
        recommendationDaoProvider,
        stateDaoProvider,
        songDaoProvider,
        searchTermsDaoProvider,
        alarmClockDaoProvider,
        objectRulesProvider);
  }

  /**
   * Static path for callers that already hold the DAOs: it forwards all nine values to the module
   * in the same order and returns the result after ErrorLogger.checkNotNull.
   */
  public static DatabaseDataSource provideDatabaseRequestProcessor(
      final DataModule instance,
      final PlayableDao playableDao,
      final EpisodeDao episodeDao,
      final TagDao tagDao,
      final RecommendationDao recommendationDao,
      final StateDao stateDao,
      final SongDao songDao,
      final SearchTermsDao searchTermsDao,
      final AlarmClockDao alarmClockDao,
      final StateHolder stateHolder) {
    DatabaseDataSource mediaItemDomain =
        instance.provideDatabaseRequestProcessor(
            playableDao,
            episodeDao,
            tagDao,
            recommendationDao,
            stateDao,
            songDao,
            searchTermsDao,
            alarmClockDao,
            stateHolder);
    ErrorLogger.checkNotNull(mediaItemDomain);
    return mediaItemDomain;
  }

  @Override
  public DatabaseDataSource get() {
    // Java evaluates arguments left to right, so every call queries all nine providers, the
    // playable DAO first and the StateHolder last. No result is stored here, so whether objects
    // are reused across calls depends entirely on the providers and the module.
    return provideDatabaseRequestProcessor(
        this.module,
        (de.calteto.android.data.database.daos.PlayableDao) playableDaoProvider.get(),
        (de.calteto.android.data.database.daos.EpisodeDao) episodeDaoProvider.get(),
        (de.calteto.android.data.database.daos.TagDao) tagDaoProvider.get(),
        (de.calteto.android.data.database.daos.RecommendationDao) recommendationDaoProvider.get(),
        (de.calteto.android.data.database.daos.StateDao) stateDaoProvider.get(),
        (de.calteto.android.data.database.daos.SongDao) songDaoProvider.get(),
        (de.calteto.android.data.database.daos.SearchTermsDao) searchTermsDaoProvider.get(),
        (de.calteto.android.data.database.daos.AlarmClockDao) alarmClockDaoProvider.get(),
        (StateHolder) objectRulesProvider.get());
  }
}
