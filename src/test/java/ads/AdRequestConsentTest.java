/*
 * Builds one real ad request per consent setting and checks what it carries: the AdMob network
 * extras and the publisher-provided id. Each test goes through request(), which writes the two
 * consent preferences into a fresh PreferenceRepository on the Robolectric application and has a
 * BaseAdLoader build the request from them. assertPrivacy() then reads the privacy string and the
 * rdp flag from that request's extras.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.calteto.android.data.repositories.PreferenceRepository;

/**
 * The consent every ad request carries (banners, promo and sponsored custom formats): the US
 * privacy string and restricted data processing follow the on-device consent platform and the
 * user's Google consent, and the publisher-provided id goes along only with consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class AdRequestConsentTest {

    /**
     * A null consent leaves the Google consent preference unwritten, which is the undecided case;
     * true and false write the user's answer.
     */
    private AdManagerAdRequest request(boolean cmpOnDevice, Boolean consent) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceRepository settings = new PreferenceRepository(app, new Gson());
        settings.setCmpEnabledOnDevice(cmpOnDevice);
        if (consent != null) {
            settings.setConsentGoogleGiven(consent);
        }
        // An anonymous subclass with no overrides, so the request comes from BaseAdLoader's own
        // createAdRequestBuilder().
        BaseAdLoader loader = new BaseAdLoader(new WeakReference<>(app), settings) {
        };
        return loader.createAdRequestBuilder().build();
    }

    private static void assertPrivacy(AdManagerAdRequest request, String usPrivacy, int rdp) {
        // Both keys come from the AdMobAdapter extras. getInt gives 0 for a missing key, so an
        // expected rdp of 0 also passes when no rdp is set at all.
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals(usPrivacy, extras.getString("IABUSPrivacy_String"));
        assertEquals(rdp, extras.getInt("rdp"));
    }

    @Test
    public void consentOnTheDevicesPlatformAllowsProcessingAndThePublisherId() {
        AdManagerAdRequest request = request(true, true);
        assertPrivacy(request, "1YNN", 0);
        assertNotNull(request.getPublisherProvidedId());
    }

    @Test
    public void refusedOrUndecidedConsentRestrictsProcessingAndKeepsTheIdBack() {
        AdManagerAdRequest refused = request(true, false);
        assertPrivacy(refused, "1YYN", 1);
        assertNull(refused.getPublisherProvidedId());
        // Not writing the consent at all gives the same string, rdp and missing id as refusing it.
        AdManagerAdRequest undecided = request(true, null);
        assertPrivacy(undecided, "1YYN", 1);
        assertNull(undecided.getPublisherProvidedId());
    }

    @Test
    public void withoutAPlatformOnTheDeviceTheStringIsNotApplicable() {
        AdManagerAdRequest request = request(false, true);
        // With no platform on the device, rdp stays 1 although consent is true, yet the publisher
        // id is sent: the id follows the Google consent, the privacy extras also follow the
        // platform flag.
        assertPrivacy(request, "1---", 1);
        assertNotNull(request.getPublisherProvidedId());
    }
}
