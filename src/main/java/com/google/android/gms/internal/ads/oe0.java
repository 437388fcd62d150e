package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Handler;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Small helpers of the database schema code, the navigation arguments and the schedule callbacks;
 * an instance marks the string-named event source.
 */
public final class oe0 {

    /** Runs each statement on db in order. */
    public static void v(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    /** A bundle holding value under key. */
    public static Bundle k(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }

    /** Drops every callback and message still pending on handler. */
    public static void q(Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }
}
