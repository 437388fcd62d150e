/*
 * Shared base for ad loaders. It holds a weak context reference and the app settings, and builds
 * an Ad Manager request builder whose privacy extras follow the stored consent state. Subclasses
 * call createAdRequestBuilder, then add their own targeting and build the request.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import app.di.Preconditions;
import consent.ConsentStatus;
import consent.ConsentUtils;
import app.data.AppSettings;

import java.lang.ref.WeakReference;

public abstract class BaseAdLoader {

    public final WeakReference<Context> contextRef;
    public final AppSettings preferences;


    public BaseAdLoader(@NonNull WeakReference<Context> contextRef,
                        @NonNull AppSettings preferences) {
        Preconditions.checkNotNull(preferences, "preferences");

        this.contextRef = contextRef;
        this.preferences = preferences;
    }


    public final AdManagerAdRequest.Builder createAdRequestBuilder() {
        // configure the consent, if user has made it
        final AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
        // indicate if cmp is needed
        final boolean cmpOnDevice = this.preferences.isCmpEnabledOnDevice();
        // get last selected consent choice
        final Boolean consentGot = this.preferences.isConsentGoogleGiven();
        // A null stored choice maps to DEFAULT; whether DEFAULT counts as given is left to
        // ConsentStatus.isGiven.
        final ConsentStatus googleConsentSelf = consentGot == null
                ? ConsentStatus.DEFAULT
                : consentGot ? ConsentStatus.YES : ConsentStatus.NO;
        boolean consentAllowed = googleConsentSelf.isGiven();

        // rdp is 0 only when the on-device CMP is enabled and consent is given; every other
        // combination sends 1.
        final int rdp = (cmpOnDevice && consentAllowed) ? 0 : 1;
        // Three outcomes. CMP on with consent gives 1YNN, CMP on without consent gives 1YYN, and
        // CMP off gives 1--- whatever the consent.
        final String consent =
                cmpOnDevice
                        ? consentAllowed
                        ? "1YNN"
                        : "1YYN"
                        : "1---";

        final Bundle extras = new Bundle();
        extras.putInt("rdp", rdp);
        extras.putString("IABUSPrivacy_String", consent);
        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        // The publisher provided id is attached here only when consent is given.
        if (consentAllowed) {
            requestBuilder.setPublisherProvidedId(ConsentUtils.getUserId(contextRef.get()));
        }

        return requestBuilder;
    }
}
