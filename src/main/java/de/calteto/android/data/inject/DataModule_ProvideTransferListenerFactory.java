/*
 * Supplies an ExoPlayer TransferListener that the DataModule creates with no inputs. get forwards
 * to provideTransferListener, which checks the module's result with ErrorLogger.checkNotNull
 * before returning it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import com.google.android.exoplayer2.upstream.TransferListener;

import di.provider.ProviderBinding;

public final class DataModule_ProvideTransferListenerFactory implements ProviderBinding {
    private final DataModule module;

    public DataModule_ProvideTransferListenerFactory(DataModule module) {
        this.module = module;
    }

    public static DataModule_ProvideTransferListenerFactory create(DataModule module) {
        return new DataModule_ProvideTransferListenerFactory(module);
    }

    /**
     * This needs nothing but the module, so it works without a binding instance.
     */
    public static TransferListener provideTransferListener(DataModule module) {
        TransferListener listener = module.provideTransferListener();
        ErrorLogger.checkNotNull(listener);
        return listener;
    }

    @Override
    public TransferListener get() {
        return provideTransferListener(module);
    }
}
