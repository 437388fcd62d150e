/* Stand-in for Google Analytics for Firebase (not served): its activity callbacks report a screen_view for each resumed activity to the in-memory client. */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class b1_2 implements Application.ActivityLifecycleCallbacks {
    private final Object owner;
    private final int kind;

    public b1_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Bundle params = new Bundle();
        params.putString("screen_class", activity.getClass().getSimpleName());
        c1_2 client = FirebaseAnalytics.getInstance(activity).a;
        client.f(new p1_2(client, "auto", "screen_view", params, false));
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
