/*
 * getStore reads the installer name and matches it exactly against three store packages in a
 * switch. Any other name, or none, gives GOOGLE_PLAY. detectStore only delegates to getStore.
 * getInstaller picks the package manager call by SDK level.
 */
package store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import distribution.StoreType;

/**
 * Works out the app store the app was installed from, by the installer package that the package
 * manager names. An unknown or missing installer counts as Google Play.
 */
public final class StoreResolver {

    private StoreResolver() {
    }

    @NonNull
    public static StoreType getStore(@NonNull Context context) {
        String installer = getInstaller(context);
        if (installer == null) {
            return StoreType.GOOGLE_PLAY;
        }
        // The match is exact and case-sensitive, so any other spelling falls to GOOGLE_PLAY.
        switch (installer) {
            case "com.amazon.venezia":
                return StoreType.AMAZON;
            case "com.huawei.appmarket":
                return StoreType.HUAWEI;
            case "com.sec.android.app.samsungapps":
                return StoreType.SAMSUNG;
            default:
                return StoreType.GOOGLE_PLAY;
        }
    }

    @NonNull
    public static StoreType detectStore(@NonNull Context context) {
        return getStore(context);
    }

    @Nullable
    @SuppressWarnings("deprecation")
    private static String getInstaller(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            // From Android R the install source info is read; older levels use the deprecated
            // direct call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return pm.getInstallSourceInfo(packageName).getInstallingPackageName();
            }
            return pm.getInstallerPackageName(packageName);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
