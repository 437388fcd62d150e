package com.google.android.gms.internal.cast;

import com.android.installreferrer.api.InstallReferrerStateListener;

import logging.Logging;

/** Hears the install referrer connection started at app start and logs its outcome. */
public final class l0_2 implements InstallReferrerStateListener {

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        Logging.logger.debug("onInstallReferrerSetupFinished with: responseCode = [%s]", responseCode);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        Logging.logger.debug("onInstallReferrerServiceDisconnected");
    }
}
