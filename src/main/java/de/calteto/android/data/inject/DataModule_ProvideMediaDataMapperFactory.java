/*
 * Supplies the PlayerStateMapper created by DataModule.provideMediaDataMapper; it needs no inputs,
 * so get() simply delegates to the module.
 */
package de.calteto.android.data.inject;

import de.calteto.android.data.mappers.PlayerStateMapper;

import di.provider.ProviderBinding;

import base.ErrorLogger;

public final class DataModule_ProvideMediaDataMapperFactory
    implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideMediaDataMapperFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideMediaDataMapperFactory create(final DataModule module) {
    return new DataModule_ProvideMediaDataMapperFactory(module);
  }

  /**
   * The mapper returned by the module passes through ErrorLogger.checkNotNull before it is handed
   * back.
   */
  public static PlayerStateMapper provideMediaDataMapper(final DataModule instance) {
    PlayerStateMapper playerStateMapper = instance.provideMediaDataMapper();
    ErrorLogger.checkNotNull(playerStateMapper);
    return playerStateMapper;
  }

  @Override
  public PlayerStateMapper get() {
    return provideMediaDataMapper(this.module);
  }
}
