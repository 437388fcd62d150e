/*
 * Qonversion user-info callback: success logs the returned user at debug level, failure logs the
 * error as a warning; neither path changes any state.
 */
package com.google.android.gms.internal.cast;

import com.qonversion.android.sdk.listeners.QonversionUserCallback;

import logging.Logging;

/** Logs the Qonversion user info asked for at start. */
public final class i0_2 implements QonversionUserCallback {

    @Override
    public final void onSuccess(Object user) {
        Logging.logger.debug("Qonversion userInfo: [%s]", user);
    }

    @Override
    public final void onError(Object error) {
        Logging.logger.warn("Qonversion userInfo failed: [%s]", error);
    }
}
