/*
 * Calls onGetRoot on an AppPlaybackService that is built but never created, after install() has
 * put fake packages into Robolectric's package manager. The app itself and holders of
 * MEDIA_CONTENT_CONTROL get a root. Another app gets null unless it is an enabled notification
 * listener. A package that is not installed, or whose installed uid differs from the calling uid,
 * makes the call throw IllegalStateException.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;

import de.calteto.android.appbase.player.AppPlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 9's caller check (onGetRoot with the package validator): which media browser clients get the
 * root, which are denied, and which calls are refused as inconsistent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class CallerCheckTest {

    private AppPlaybackService service;

    @Before
    public void setUp() {
        // attached as Android attaches it; onGetRoot needs nothing of onCreate
        service = Robolectric.buildService(AppPlaybackService.class).get();
    }

    /**
     * Each permission passed is marked granted in the matching slot of the flags array, so the two
     * arrays keep the same length; with no permissions the package is an ordinary app.
     */
    private void install(String packageName, int uid, String... grantedPermissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        // signed with its own key (the platform's and the whitelist's differ)
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0a0b0c0d")};
        info.requestedPermissions = grantedPermissions;
        info.requestedPermissionsFlags = new int[grantedPermissions.length];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
        shadowOf(service.getPackageManager()).installPackage(info);
    }

    @Test
    public void ownAppAndMediaControlHoldersGetTheRoot() {
        // The app's own package with the process's own uid gets the root id TREE_ID_ROOT.
        assertEquals("TREE_ID_ROOT",
                service.onGetRoot(service.getPackageName(), Process.myUid(), null).getRootId());

        install("com.car.host", 20001, "android.permission.MEDIA_CONTENT_CONTROL");
        assertNotNull(service.onGetRoot("com.car.host", 20001, null));
    }

    @Test
    public void otherAppsAreDeniedUnlessTheyListenToNotifications() {
        install("com.other.app", 20002);
        // A denied caller gets null rather than an exception. The decision is stored in
        // validator.callerChecked under the package name, with FALSE as the pair's second value.
        assertNull(service.onGetRoot("com.other.app", 20002, null));
        // the decision is kept for that uid
        assertEquals(Boolean.FALSE, ((media.IdNamePair) service.validator.callerChecked.get("com.other.app")).second);

        install("com.watch.app", 20003);
        // The secure setting lists enabled listeners as package/component; being named there is
        // enough for the watch app to get the root.
        Settings.Secure.putString(service.getContentResolver(), "enabled_notification_listeners",
                "com.watch.app/com.watch.app.Listener");
        assertNotNull(service.onGetRoot("com.watch.app", 20003, null));
    }

    @Test
    public void unknownPackagesAndForeignUidsAreRefused() {
        assertThrows(IllegalStateException.class, () -> service.onGetRoot("com.not.installed", 20004, null));
        install("com.some.app", 20005);
        // com.some.app is installed with uid 20005, so calling as 20006 makes the package and the
        // uid disagree.
        assertThrows(IllegalStateException.class, () -> service.onGetRoot("com.some.app", 20006, null));
    }
}
