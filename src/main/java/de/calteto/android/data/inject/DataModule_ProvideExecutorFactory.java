/*
 * Supplies the java.util.concurrent.Executor created by DataModule.provideExecutor and needs no
 * inputs of its own.
 */
package de.calteto.android.data.inject;

import di.provider.ProviderBinding;

import java.util.concurrent.Executor;

import base.ErrorLogger;

public final class DataModule_ProvideExecutorFactory implements ProviderBinding {

  private final DataModule module;

  public DataModule_ProvideExecutorFactory(final DataModule module) {
    this.module = module;
  }

  public static DataModule_ProvideExecutorFactory create(final DataModule module) {
    return new DataModule_ProvideExecutorFactory(module);
  }

  /**
   * Passes the module's executor through ErrorLogger.checkNotNull; the module alone decides how
   * the executor runs tasks.
   */
  public static Executor provideExecutor(final DataModule instance) {
    Executor executor = instance.provideExecutor();
    ErrorLogger.checkNotNull(executor);
    return executor;
  }

  @Override
  public Executor get() {
    return provideExecutor(this.module);
  }
}
