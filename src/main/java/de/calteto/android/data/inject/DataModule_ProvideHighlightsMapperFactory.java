/*
 * Hands out the HighlightsMapper built by DataModule.provideHighlightsMapper; the highlights
 * repository factory in this package takes such a mapper as an input.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.HighlightsMapper;

import di.provider.ProviderBinding;

import base.ErrorLogger;

public final class DataModule_ProvideHighlightsMapperFactory
    implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideHighlightsMapperFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideHighlightsMapperFactory create(final DataModule module) {
    return new DataModule_ProvideHighlightsMapperFactory(module);
  }

  /**
   * No inputs are needed; the module's result is null-checked by ErrorLogger.checkNotNull and
   * returned.
   */
  public static HighlightsMapper provideHighlightsMapper(final DataModule instance) {
    HighlightsMapper highlightsMapper = instance.provideHighlightsMapper();
    ErrorLogger.checkNotNull(highlightsMapper);
    return highlightsMapper;
  }

  @Override
  public HighlightsMapper get() {
    return provideHighlightsMapper(this.module);
  }
}
