package deviceinfo;

import java.util.Locale;

/**
 * The app facts the push service's in-app messages are matched against: its version name, whether
 * the user has notifications on, and the device locale.
 */
public final class AppInfo {

    public final String versionName;
    public final boolean notificationsEnabled;
    public final Locale locale;

    public AppInfo(String versionName, boolean notificationsEnabled, Locale locale) {
        this.versionName = versionName;
        this.notificationsEnabled = notificationsEnabled;
        this.locale = locale;
    }
}
