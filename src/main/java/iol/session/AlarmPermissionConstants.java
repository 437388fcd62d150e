package iol.session;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the app knows about itself (application id, launcher activity, flavour, device type) and
 * the permission checks of alarm, notifications and location; also the config expiration of the
 * measurement sessions.
 */
public abstract class AlarmPermissionConstants {

    /** Set by the application before anything else runs. */
    public static String applicationId;
    /** The launcher activity, set by the application. */
    public static String activityClassName;
    /** The activity that notifications open. */
    public static String contentIntentClassName = "de.calteto.getpodcast.ui.GetPodcastActivity";
    /** The extra value that names the notification content intent. */
    public static final String CONTENT_INTENT_NAME = "de.calteto.getpodcast.ui.GetPodcastActivity";
    /** The request code of the location permission. */
    public static final int PERMISSION_CODE = 4711;
    /** The device name in lower case ("..._automotive" on car head units). */
    public static final String DEVICE_TYPE = Build.DEVICE == null ? "" : Build.DEVICE.toLowerCase(Locale.ROOT);

    /** The podcast flavour of the app (no stations). */
    public static boolean isPodcastApp() {
        return applicationId == null || applicationId.contains("podcast");
    }

    /**
     * True in the podcast flavour: its discover page leaves out the local stations' podcasts, and
     * a search's "Show all" of episodes opens the episodes tab.
     */
    public static boolean isEnabled() {
        return isPodcastApp();
    }

    /** The podcast flavour opens its discover screen as home. */
    public static boolean isDiscoverEnabled() {
        return isPodcastApp();
    }

    public static long getVersionCode(PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
    }

    /** The app may change the do-not-disturb state (needed to ring through it). */
    public static boolean isNotificationPolicyGranted(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.isNotificationPolicyAccessGranted();
    }

    /** Do-not-disturb lets the app's sound through. */
    public static boolean isDoNotDisturbAccessGranted(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.getCurrentInterruptionFilter() <= NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    /** Notifications may be posted (always before Android 13). */
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for permission through launcher; when it is already granted, callback hears the grant
     * at once.
     */
    public static void requestPermission(Fragment fragment, String permission, ActivityResultLauncher launcher,
                                         ActivityResultCallback callback) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onActivityResult(Boolean.TRUE);
        } else {
            launcher.launch(permission);
        }
    }

    /** A screen's playback request: the screen's activity comes to the front. */
    public static void onScreenSelected(Fragment fragment) {
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.getView().requestFocus();
        }
    }

    /** country, then region, then the genres, joined by " | "; empty parts are left out. */
    public static String formatSubtitle(String country, String region, List genres) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(country)) {
            parts.add(country);
        }
        if (!TextUtils.isEmpty(region)) {
            parts.add(region);
        }
        String joined = joinGenres(null, null, genres);
        if (!joined.isEmpty()) {
            parts.add(joined);
        }
        return TextUtils.join(" | ", parts);
    }

    /** prefix, subtitle and the categories, joined by ", "; empty parts are left out. */
    public static String buildSubtitle(String prefix, String subtitle, List categories) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(prefix)) {
            parts.add(prefix);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            parts.add(subtitle);
        }
        if (categories != null) {
            for (Object category : categories) {
                if (category != null && !category.toString().isEmpty()) {
                    parts.add(category.toString());
                }
            }
        }
        return TextUtils.join(", ", parts);
    }

    /** prefix, suffix and the genres, joined by ", "; empty parts are left out. */
    public static String joinGenres(String prefix, String suffix, List genres) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(prefix)) {
            parts.add(prefix);
        }
        if (genres != null) {
            for (Object genre : genres) {
                if (genre != null && !genre.toString().isEmpty()) {
                    parts.add(genre.toString());
                }
            }
        }
        if (!TextUtils.isEmpty(suffix)) {
            parts.add(suffix);
        }
        return TextUtils.join(", ", parts);
    }

    /** Stores when the config of sessionType must be loaded again. */
    public static void setExpiration(Context context, Date date, SessionType sessionType) {
        SharedPreferences prefs = context.getSharedPreferences("daltalix", Context.MODE_PRIVATE);
        prefs.edit().putLong("configExpiration_" + sessionType.value, date.getTime()).apply();
    }
}
