// Stand-in for the Adjust SDK's configuration (not served by the registry).
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {

    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final Context context;
    public final String appToken;
    public final String environment;
    public LogLevel logLevel = LogLevel.INFO;
    OnSessionTrackingSucceededListener onSessionTrackingSucceededListener;
    OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Only stores the three values, unlike the Adjust SDK's AdjustConfig, which checks the app
     * token and environment and logs an error when either is missing or invalid.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener listener) {
        this.onSessionTrackingSucceededListener = listener;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }
}
