// Stand-in for Airship's com.urbanairship.UAirship (Airship is not served by the registry); written
// from the app's callers. takeOff (i) marks Airship as flying (w) and hands the one instance to the
// ready callback; the members are the Airship parts the app reads, under the names its code uses.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.config.AirshipRuntimeConfig;
import com.urbanairship.iam.InAppMessageManager;
import com.urbanairship.locale.LocaleManager;
import com.urbanairship.push.j_2;

import java.util.ArrayList;

import features.FeatureFlags;

public class UAirship {

    /** Set once takeOff has run. */
    public static volatile boolean w;

    private static UAirship instance;
    private static Application application;

    /** Ready callback of takeOff. */
    public interface OnReadyCallback {
        void onAirshipReady(@NonNull UAirship airship);
    }

    /** The components (modules) Airship runs. */
    public final ArrayList<Object> c = new ArrayList<>();
    /** Event and screen analytics. */
    public final com.urbanairship.analytics.Analytics f = new com.urbanairship.analytics.Analytics();
    /** The config options given to takeOff. */
    public final AirshipConfigOptions g;
    /** Push manager. */
    public final j_2 i;
    /** Channel: attributes are edited on it. */
    public final airship.Analytics j = new airship.Analytics();
    /** URL allow list. */
    public final UrlAllowList l = new UrlAllowList();
    /** Runtime config (options plus the URLs in use). */
    public final AirshipRuntimeConfig q;
    /** Locale manager. */
    public final LocaleManager r;
    /** Privacy manager: the enabled Airship features. */
    public final FeatureFlags s;
    /** In-app messages. */
    public final InAppMessageManager inAppMessageManager = new InAppMessageManager();

    private UAirship(@NonNull Context context, @NonNull AirshipConfigOptions options) {
        this.g = options;
        this.q = new AirshipRuntimeConfig(options);
        this.r = new LocaleManager(context);
        this.s = new FeatureFlags(options.enabledFeatures);
        this.i = new j_2(s, new PreferenceDataStore(context));
    }

    /**
     * takeOff: sets up the shared instance once for the application (a process has one; a test run
     * that starts the app again gets a fresh one) and calls the ready callback with it.
     */
    public static void i(@NonNull Application app, @Nullable AirshipConfigOptions options,
                         @Nullable OnReadyCallback callback) {
        UAirship airship;
        synchronized (UAirship.class) {
            if (instance == null || application != app) {
                application = app;
                instance = new UAirship(app, options == null ? new AirshipConfigOptions() : options);
                w = true;
            }
            airship = instance;
        }
        if (callback != null) {
            callback.onAirshipReady(airship);
        }
    }

    /** The shared instance; takeOff must have run. */
    @NonNull
    public static UAirship h() {
        synchronized (UAirship.class) {
            if (instance == null) {
                throw new IllegalStateException("Take off must be called before shared()");
            }
            return instance;
        }
    }

    @NonNull
    public static UAirship shared() {
        return h();
    }

    @NonNull
    public com.urbanairship.analytics.Analytics getAnalytics() {
        return f;
    }

    /** The app's package info, or null when it cannot be read. */
    @Nullable
    public static PackageInfo c() {
        Application app = application;
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
