package com.google.android.gms.internal.ads;

import android.util.Log;

import crashreport.CrashlyticsHolder;

/**
 * Stand-in for the crash reporter (Firebase Crashlytics), which the registry does not serve:
 * non-fatal messages and exceptions go to the Android log, collection follows consent, and no
 * crash reporter instance exists, so b() answers null (callers skip the report then).
 */
public final class n00 {

    private static final String TAG = "CrashReport";

    private static volatile boolean collectionEnabled;

    /** Logs a non-fatal message with the next report. */
    public static void d(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Records a handled exception as non-fatal. */
    public static void f(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    /** Turns crash collection on or off, as consent allows. */
    public static void g(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** The crash reporter instance; there is none here. */
    public static CrashlyticsHolder b() {
        return null;
    }
}
