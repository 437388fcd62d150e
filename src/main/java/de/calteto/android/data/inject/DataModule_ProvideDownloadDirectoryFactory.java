/*
 * Wraps DataModule.provideDownloadDirectory so the download directory File can be requested as a
 * provider binding with no inputs.
 */
package de.calteto.android.data.inject;

import di.provider.ProviderBinding;

import java.io.File;

import base.ErrorLogger;

public final class DataModule_ProvideDownloadDirectoryFactory implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideDownloadDirectoryFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideDownloadDirectoryFactory create(final DataModule module) {
    return new DataModule_ProvideDownloadDirectoryFactory(module);
  }

  /**
   * The module's File is passed to ErrorLogger.checkNotNull and then returned; no path is built
   * here.
   */
  public static File provideDownloadDirectory(final DataModule instance) {
    File downloadDirectory = instance.provideDownloadDirectory();
    ErrorLogger.checkNotNull(downloadDirectory);
    return downloadDirectory;
  }

  @Override
  public File get() {
    return provideDownloadDirectory(this.module);
  }
}
