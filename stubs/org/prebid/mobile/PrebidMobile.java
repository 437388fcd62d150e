/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile;

import android.content.Context;

public final class PrebidMobile {

    public enum LogLevel { NONE, VERBOSE, DEBUG, INFO, WARN, ERROR }

    private static LogLevel logLevel = LogLevel.NONE;
    private static Host host = Host.APPNEXUS;
    private static String accountId = "";
    private static volatile boolean initialized;

    private PrebidMobile() {
    }

    public static void setLogLevel(LogLevel level) { logLevel = level; }
    public static LogLevel getLogLevel() { return logLevel; }
    public static void setPrebidServerHost(Host serverHost) { host = serverHost; }
    public static Host getPrebidServerHost() { return host; }
    public static void setPrebidServerAccountId(String id) { accountId = id; }
    public static String getPrebidServerAccountId() { return accountId; }
    public static boolean isSdkInitialized() { return initialized; }

    /** Marks the SDK ready and tells listener so. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(InitializationStatus.SUCCEEDED);
        }
    }
}
