/* Stand-in for the Qonversion SDK, which the registry does not serve: the app uses it in analytics mode only; configuration and user properties are kept in memory and nothing is sent. */
package com.qonversion.android.sdk;

import com.qonversion.android.sdk.dto.properties.QUserPropertyKey;
import com.qonversion.android.sdk.listeners.QonversionUserCallback;

import java.util.EnumMap;
import java.util.Map;

public class Qonversion {

    /** The entry point of the SDK. */
    public static final class Companion {
        public QonversionConfig config;

        public void initialize(QonversionConfig config) {
            if (config == null) {
                throw new IllegalArgumentException("config");
            }
            this.config = config;
        }

        public Qonversion getSharedInstance() {
            return sharedInstance;
        }
    }

    public static final Qonversion sharedInstance = new Qonversion();
    public static final Companion Companion_2 = new Companion();

    public final Map<QUserPropertyKey, String> userProperties = new EnumMap<>(QUserPropertyKey.class);

    public void setUserProperty(QUserPropertyKey key, String value) {
        userProperties.put(key, value);
    }

    /** The user info is not available without the service; the callback is not called. */
    public void userInfo(QonversionUserCallback callback) {
    }
}
