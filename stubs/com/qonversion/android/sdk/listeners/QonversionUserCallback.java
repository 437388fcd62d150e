/* Stand-in for the Qonversion SDK, which the registry does not serve: the app uses it in analytics mode only; configuration and user properties are kept in memory and nothing is sent. */
package com.qonversion.android.sdk.listeners;

public interface QonversionUserCallback {
    void onSuccess(Object user);

    void onError(Object error);
}
