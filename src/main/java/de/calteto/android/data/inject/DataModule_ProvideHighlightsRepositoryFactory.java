/*
 * Builds the HighlightRepository from seven inputs: the database and radio network data sources,
 * the highlights and playable mappers, a TagRepository2, the AppSettings and a TimeoutRuleBase.
 * Each comes from its own provider and is resolved in parameter order when get() runs. The values
 * are then cast and passed through the static helper to DataModule.provideHighlightsRepository,
 * whose result is null-checked. The constructor and create only store references, so a provider of
 * the wrong type shows up at the first get(), not at wiring time.
 */
package de.calteto.android.data.inject;

import app.data.AppSettings;
import app.data.HighlightRepository;
import app.data.TagRepository2;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.HighlightsMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import di.provider.ProviderBinding;

import inject.DependencyProvider;

import base.ErrorLogger;

public final class DataModule_ProvideHighlightsRepositoryFactory
    implements ProviderBinding {

  private final DataModule module;

  private final DependencyProvider databaseDataSourceProvider;

  private final DependencyProvider radioNetworkDataSourceProvider;

  private final DependencyProvider highlightsMapperProvider;

  private final DependencyProvider playableMapperProvider;

  /**
   * Must yield a TagRepository2; get() casts its value to that type and passes it as the module's
   * tag argument.
   */
  private final DependencyProvider tagDomainProvider;

  private final DependencyProvider preferencesProvider;

  /**
   * Yields the TimeoutRuleBase passed last to the module; the media item repository factory in
   * this package takes the same type.
   */
  private final DependencyProvider timeoutRuleBaseProvider;

  /**
   * All seven providers share one type, so the compiler cannot catch two arguments given in the
   * wrong order; the mismatch only surfaces as a ClassCastException in get().
   */
  public DataModule_ProvideHighlightsRepositoryFactory(
      final DataModule module,
      final DependencyProvider databaseDataSourceProvider,
      final DependencyProvider radioNetworkDataSourceProvider,
      final DependencyProvider highlightsMapperProvider,
      final DependencyProvider playableMapperProvider,
      final DependencyProvider tagDomainProvider,
      final DependencyProvider preferencesProvider,
      final DependencyProvider timeoutRuleBaseProvider) {
    this.module = module;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.radioNetworkDataSourceProvider = radioNetworkDataSourceProvider;
    this.highlightsMapperProvider = highlightsMapperProvider;
    this.playableMapperProvider = playableMapperProvider;
    this.tagDomainProvider = tagDomainProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeoutRuleBaseProvider = timeoutRuleBaseProvider;
  }

  public static DataModule_ProvideHighlightsRepositoryFactory create(
      final DataModule module,
      final DependencyProvider databaseDataSourceProvider,
      final DependencyProvider radioNetworkDataSourceProvider,
      final DependencyProvider highlightsMapperProvider,
      final DependencyProvider playableMapperProvider,
      final DependencyProvider tagDomainProvider,
      final DependencyProvider preferencesProvider,
      final DependencyProvider timeoutRuleBaseProvider) {
    return new DataModule_ProvideHighlightsRepositoryFactory(
        module,
        databaseDataSourceProvider,
        radioNetworkDataSourceProvider,
        highlightsMapperProvider,
        playableMapperProvider,
        tagDomainProvider,
        preferencesProvider,
        timeoutRuleBaseProvider);
  }

  /**
   * Static path for callers that already hold resolved values: it forwards them unchanged to the
   * module and returns its repository after ErrorLogger.checkNotNull.
   */
  public static HighlightRepository provideHighlightsRepository(
      final DataModule instance,
      final DatabaseDataSource databaseDataSource,
      final RadioNetworkDataSource radioNetworkDataSource,
      final HighlightsMapper highlightsMapper,
      final PlayableMapper playableMapper,
      final TagRepository2 tagDomain,
      final AppSettings preferences,
      final TimeoutRuleBase timeoutRuleBase) {
    HighlightRepository highlightRepository =
        instance.provideHighlightsRepository(
            databaseDataSource,
            radioNetworkDataSource,
            highlightsMapper,
            playableMapper,
            tagDomain,
            preferences,
            timeoutRuleBase);
    ErrorLogger.checkNotNull(highlightRepository);
    return highlightRepository;
  }

  @Override
  public HighlightRepository get() {
    // Each call queries all seven providers, from the database source first to the timeout rules
    // last, and keeps none of the values.
    return provideHighlightsRepository(
        this.module,
        (de.calteto.android.data.datasources.DatabaseDataSource) databaseDataSourceProvider.get(),
        (de.calteto.android.data.datasources.RadioNetworkDataSource)
            radioNetworkDataSourceProvider.get(),
        (de.calteto.android.data.mappers.HighlightsMapper) highlightsMapperProvider.get(),
        (de.calteto.android.data.mappers.PlayableMapper) playableMapperProvider.get(),
        (TagRepository2) tagDomainProvider.get(),
        (AppSettings) preferencesProvider.get(),
        (de.calteto.android.data.rulesets.TimeoutRuleBase) timeoutRuleBaseProvider.get());
  }
}
