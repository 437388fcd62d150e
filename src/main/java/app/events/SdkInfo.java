/*
 * Caches the device's Android API level, read once when the class loads.
 */
package app.events;

import android.os.Build;

public abstract class SdkInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

}
