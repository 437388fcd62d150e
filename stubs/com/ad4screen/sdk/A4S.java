// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The SDK's entry point: one instance a process; keeps the intent of the last opened push.
package com.ad4screen.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class A4S {

    private static A4S instance;

    @NonNull
    private final Context context;
    @Nullable
    private Intent pushIntent;

    private A4S(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static synchronized A4S get(@NonNull Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new A4S(app == null ? context : app);
        }
        return instance;
    }

    public void setPushIntent(@Nullable Intent pushIntent) {
        this.pushIntent = pushIntent;
    }

    @Nullable
    public Intent getPushIntent() {
        return pushIntent;
    }
}
