/* Stand-in for the Qonversion SDK, which the registry does not serve: the app uses it in analytics mode only; configuration and user properties are kept in memory and nothing is sent. */
package com.qonversion.android.sdk;

import android.content.Context;

import com.qonversion.android.sdk.dto.QEnvironment;
import com.qonversion.android.sdk.dto.QLaunchMode;

public final class QonversionConfig {
    public final Context context;
    public final String projectKey;
    public final QLaunchMode launchMode;
    public final QEnvironment environment;

    QonversionConfig(Context context, String projectKey, QLaunchMode launchMode, QEnvironment environment) {
        this.context = context;
        this.projectKey = projectKey;
        this.launchMode = launchMode;
        this.environment = environment;
    }

    public static final class Builder {
        private final Context context;
        private final String projectKey;
        private final QLaunchMode launchMode;
        private QEnvironment environment = QEnvironment.Production;

        public Builder(Context context, String projectKey, QLaunchMode launchMode) {
            this.context = context;
            this.projectKey = projectKey;
            this.launchMode = launchMode;
        }

        public Builder setEnvironment(QEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public QonversionConfig build() {
            return new QonversionConfig(context, projectKey, launchMode, environment);
        }
    }
}
