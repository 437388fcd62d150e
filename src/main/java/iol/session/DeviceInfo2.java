/*
 * Gathers app, screen, locale, OS build and mobile operator details once in the constructor,
 * together with an unmodifiable map of device identifiers. Unless the transport type is PIO, the
 * map gets an installation ID kept in a file and cached in InstallationIdHolder. It also gets the
 * advertising ID when Play Services are present and ad tracking is not limited. The Android ID is
 * added when no advertising ID was found or when device IDs are enabled in ViewModelUtils. Every
 * identifier goes through putIdentifier, which uses the format to choose which hashed forms are
 * stored under which keys.
 */
package iol.session;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import identity.InstallationIdHolder;
import navigation.Navigation;
import viewmodels.ViewModelUtils;

public final class DeviceInfo2 {
    // Keys for device identifiers
    private static final String ANDROID_ID_KEY = "androidId";
    /**
     * These are the base map keys; putIdentifier may also add a second key with SHA256 appended.
     */
    private static final String ADVERTISING_IDENTIFIER_KEY = "advertisingIdentifier";
    private static final String INSTALLATION_ID_KEY = "installationId";

    public final String packageName;
    public final int versionCode;
    public final String screenSize;
    public final int densityDpi;
    public final int screenLayout;
    public final String language;
    public final String country;
    public final String osVersion;
    public final String buildInfo;
    public final String simOperator;
    /**
     * This read-only identifier map is filled in the constructor and is empty for the PIO
     * transport; it holds only results of Navigation.hash or Navigation.sha256, never the raw
     * values.
     */
    public final Map params;

    /**
     * iol_hashIdFormat is passed unchanged to putIdentifier for each identifier, so it must be a
     * valid 1-based format. Failures reading package info, operator names, the installation file
     * or the advertising ID are caught and logged, and the affected value is left at -1 or null.
     */
    public DeviceInfo2(Context context, TransportType transportType, int iol_hashIdFormat) {
        PackageInfo pInfo = null;
        this.packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        try {
            pInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            InfoLog.warn(ex + " when trying to retrieve PackageInfo:" + ex.getMessage());
        }
        // A value of -1 marks that package info could not be read.
        this.versionCode = pInfo != null ? pInfo.versionCode : -1;

        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Width by height in pixels, formatted with US locale digits, for example 1080x1920.
        this.screenSize = String.format(Locale.US, "%sx%s", metrics.widthPixels, metrics.heightPixels);
        this.densityDpi = metrics.densityDpi;
        // The mask keeps only the size class bits of the layout and drops the other flag bits.
        this.screenLayout = res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        Locale locale = Locale.getDefault();
        this.language = locale.getLanguage();
        this.country = locale.getCountry();

        this.osVersion = Build.VERSION.RELEASE;
        // Six Build fields are joined by commas in a fixed order.
        this.buildInfo = String.format(Locale.US, "%s,%s,%s,%s,%s,%s", Build.MANUFACTURER, Build.MODEL, Build.DEVICE,
                Build.BRAND, Build.HARDWARE, Build.PRODUCT);

        String simOperatorImp = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                simOperatorImp = telephonyManager.getSimOperatorName();
            } catch (SecurityException se) {
                InfoLog.warn(se + " while reading sim operator name: " + se.getMessage());
            }
            // Falls back to the network operator name when the SIM gives no name or access was
            // refused; without a telephony service the field stays null.
            if ((simOperatorImp == null || simOperatorImp.length() == 0)) {
                try {
                    simOperatorImp = telephonyManager.getNetworkOperatorName();
                } catch (SecurityException se) {
                    InfoLog.warn(se + " while reading network operator name: " + se.getMessage());
                }
            }
        }
        this.simOperator = simOperatorImp;

        HashMap paramMap = new HashMap();
        // A null transport type is treated like any non-PIO type; only PIO skips every identifier.
        if (transportType == null || !transportType.equals(TransportType.PIO)) {
            String advertisingIdentifier = null;
            boolean isLimitAdTrackingEnabled = false;

            // Logging InstallationId
            if (InstallationIdHolder.installationId == null) {
                // Because the static holder caches the ID, disk is read at most once per process
                // while reads succeed; the directory is created on first use.
                final File installation = new File(context.getFilesDir(), "daltalix");
                if (!installation.exists()) {
                    installation.mkdirs();
                }

                final File id = new File(installation, "installation.id");
                try {
                    // The first run writes a random UUID and later runs reuse it, so the ID lasts
                    // as long as the app's files do.
                    if (!id.exists()) {
                        final FileOutputStream idOut = new FileOutputStream(id);
                        idOut.write(UUID.randomUUID().toString().getBytes());
                        idOut.close();
                    }
                    RandomAccessFile raf = new RandomAccessFile(id, "r");
                    // The whole file is read back, so the ID is exactly the written bytes, decoded
                    // with the same platform default charset used to encode them.
                    byte[] bytes = new byte[(int) raf.length()];
                    raf.readFully(bytes);
                    raf.close();
                    InstallationIdHolder.installationId = new String(bytes);
                } catch (Exception ex) {
                    // On any error the holder stays null, so no installation ID is added and the
                    // next instance tries again.
                    InfoLog.logError(ex + " when reading/writing installationId: " + ex.getMessage());
                }
            }

            if (InstallationIdHolder.installationId != null) {
                putIdentifier(paramMap, INSTALLATION_ID_KEY, InstallationIdHolder.installationId, iol_hashIdFormat);
            }

            // Touching the Play Services class checks that the dependency is present
            boolean playServicesPresent = false;
            try {
                // This unreachable throw keeps the ClassNotFoundException catch legal Java,
                // because a checked exception may only be caught where the try block can throw it.
                if (false) {
                    throw new ClassNotFoundException();
                }
                Object availabilityLock = com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
                playServicesPresent = true;
            } catch (ClassNotFoundException e) {
            }

            if (playServicesPresent) {
                // Logging AdvertisingIdentifier
                int status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                // Any status other than SUCCESS only logs a reason and leaves the advertising ID
                // null.
                if (status != ConnectionResult.SUCCESS) {
                    switch (status) {
                        case ConnectionResult.SERVICE_INVALID:
                        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                        case ConnectionResult.SERVICE_DISABLED:
                            InfoLog.info("Google Play Services invalid, out-of-date or disabled.");
                            break;
                        case ConnectionResult.SERVICE_UPDATING:
                            InfoLog.info("Google Play Services are currently being updated on device. Retry after update completed.");
                            break;
                        case ConnectionResult.SERVICE_MISSING:
                        case ConnectionResult.SERVICE_MISSING_PERMISSION:
                            InfoLog.info("Google Play Services not available or missing permissions.");
                            break;
                        default:
                            InfoLog.info("Google Play Services not available due to unknown error.");
                            break;
                    }
                } else {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        // When the user limits ad tracking the ID is not read, and an exception
                        // here also leaves it null.
                        isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
                        if (!isLimitAdTrackingEnabled) {
                            advertisingIdentifier = adInfo.getId();
                            if (advertisingIdentifier == null) {
                                InfoLog.info("Advertising ID is null.");
                            }
                        } else {
                            InfoLog.info("Limited AdTracking is enabled.");
                        }
                    } catch (Exception e) {
                        InfoLog.info("Failed to obtain advertising identifier due to unknown error in Google Play Services");
                    }
                }

                if (advertisingIdentifier != null) {
                    putIdentifier(paramMap, ADVERTISING_IDENTIFIER_KEY, advertisingIdentifier, iol_hashIdFormat);
                }

                // Logging AndroidId
                if ((advertisingIdentifier == null) || ViewModelUtils.deviceIdsEnabled) {
                    if (ViewModelUtils.deviceIdsEnabled) {
                        InfoLog.debug("Device ids are enabled and will also be logged.");
                    } else {
                        InfoLog.debug("Logging device ids because Google Play Services are not available on device.");
                    }

                    final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (androidId != null) {
                        putIdentifier(paramMap, ANDROID_ID_KEY, androidId, iol_hashIdFormat);
                    }
                }
            } else {
                InfoLog.info("Google Play Services dependency configuration missing. Skip logging Advertising Identifier");
            }
        }

        // Wrapping makes the public map read-only, and paramMap is not held anywhere else.
        this.params = Collections.unmodifiableMap(paramMap);
        this.params.size();
    }

    /**
     * Puts the identifier value into the map with the flags taken into account.
     *
     * @param params        the map
     * @param key           the key
     * @param value         the identifier value
     * @param format        the id format, starting at 1
     */
    public static void putIdentifier(HashMap params, String key, String value, int format) {
        // The lookup table maps the format to the hashing variant
        switch (IdFormatMapping.cases[format - 1]) {
            // Format is 1-based, so format 1 reads cases[0]; table value 1 stores only
            // Navigation.hash under the plain key.
            case 1:
                params.put(key, Navigation.hash(value));
                break;
            // Table value 2 stores both forms, so the key androidId yields both androidId and
            // androidIdSHA256.
            case 2:
                params.put(key, Navigation.hash(value));
                String sha256Key = key.concat("SHA256");
                params.put(sha256Key, Navigation.sha256(value));
                break;
            // Table value 3 stores only the SHA256 key; any other table value adds nothing to the
            // map.
            case 3:
                sha256Key = key.concat("SHA256");
                params.put(sha256Key, Navigation.sha256(value));
                break;
        }
    }
}
