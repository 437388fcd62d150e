/*
 * Asks the package manager for the app's services that answer the Firebase messaging event intent,
 * expects exactly one, builds it with Robolectric and hands it a new-token intent. The token it
 * carried must then be what the Adjust SDK reports as its push token.
 */
package de.calteto.android.push.messaging;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import app.host.AppHost;
import app.host.AppHostRunner;

/**
 * Job 29: Firebase hands a new push token to the messaging service the manifest names, which
 * passes it on to attribution.
 */
@RunWith(AppHostRunner.class)
public class TokenHandOverTest {

    @Test
    public void aNewTokenReachesAttributionThroughTheManifestsMessagingService() throws Exception {
        List<ResolveInfo> services = AppHost.app().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppHost.app().getPackageName()), 0);
        assertEquals(1, services.size());

        // The class is loaded by the name in the resolved manifest entry, so the test follows
        // whichever service the manifest declares, and asSubclass throws if that class does not
        // extend FirebaseMessagingService.
        Class<? extends FirebaseMessagingService> type = Class.forName(services.get(0).serviceInfo.name)
                .asSubclass(FirebaseMessagingService.class);
        FirebaseMessagingService service = Robolectric.buildService(type).create().get();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"));
        assertEquals("token-2", Adjust.getPushToken());
    }
}
