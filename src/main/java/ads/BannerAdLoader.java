/*
 * Builds and loads one Ad Manager banner per loadAd call, either directly or after a Prebid demand
 * fetch. The constructor sets global Prebid options: log level, server host and account id.
 * Callers set adSpec, mediaIdentifier and appVersionName on the public fields before calling
 * loadAd. loadAd creates a fresh AdManagerAdView and builds a consent-aware request from the base
 * class plus targeting. It then picks the direct or Prebid path, and prebidLoading records which
 * one the latest call took.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.internal.ads.n00;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

import java.util.Objects;

import java.lang.ref.WeakReference;

import org.prebid.mobile.AdUnit;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.Host;
import org.prebid.mobile.PrebidMobile;
import org.prebid.mobile.ResultCode;

import app.ads.AdPlacement;
import push.callbacks.CallbackDispatcher;
import app.di.Preconditions;
import consent.ConsentUtils;
import app.wrap.MultiDelegate;
import dispatch.IndexedListener;
import logging.Logging;
import app.data.AppSettings;
import startup.InitCallback;

public final class BannerAdLoader extends BaseAdLoader {

    /**
     * Bound to the looper of the thread that first loads this class. requireNonNull throws if that
     * thread has no looper, so the class must first be touched on a looper thread.
     */
    public static final Handler mainHandler =
            new Handler(Objects.requireNonNull(Looper.myLooper()));

    public final com.google.ads.mediation.d_2 adListener =
            new com.google.ads.mediation.d_2(this);

    public final MultiDelegate callback;
    public final AppSettings appPreferences;
    @Nullable
    public AdManagerAdView adManagerView;
    public AdViewHolder adConfig;
    @Nullable
    public String adTag;
    @Nullable
    public AdPlacement adSpec;
    @Nullable
    public MediaIdentifier mediaIdentifier;
    @Nullable
    public String appVersionName;
    /**
     * Set only by loadAd: true when it takes the Prebid path, false when it loads the view
     * directly.
     */
    public boolean prebidLoading;


    /**
     * Prebid settings are global to the SDK, so each new loader sets them again. Debug logging is
     * switched on only when the app settings are in debug mode.
     */
    public BannerAdLoader(@NonNull WeakReference<Context> contextRef,
                          @NonNull MultiDelegate multiDelegate,
                          @NonNull AppSettings appSettings) {
        super(contextRef, appSettings);

        this.callback = multiDelegate;
        this.appPreferences = appSettings;

        if (appSettings.isDebugMode()) {
            PrebidMobile.setLogLevel(PrebidMobile.LogLevel.DEBUG);
        }
        Host host = Host.CUSTOM;
        if (host.equals(Host.CUSTOM)) {
            host.setHostUrl("https://ib.adnxs.com/openrtb2/prebid");
        }
        PrebidMobile.setPrebidServerHost(host);
        PrebidMobile.setPrebidServerAccountId("YOUR_PREBID_ACCOUNT_ID"); // Prebid account id
    }


    /**
     * Returns without loading when the context has been collected. Each call replaces
     * adManagerView with a new view, so this loader no longer references the view from an earlier
     * call.
     */
    public final void loadAd() {
        final Context context = contextRef.get();
        if (context == null) return;

        // As the casts below read it, the holder's view carries the ad unit id, ad carries the
        // AdSize and extra carries the Prebid config id.
        final AdViewHolder viewHolder =
                AdUnits.createAdViewHolder(context, adSpec, appPreferences.isAdTesting());
        Logging.log.debug("loading Ad with: adType = [%s], adInfo = [%s]", adSpec, viewHolder);

        adManagerView = new AdManagerAdView(context);
        adManagerView.setAdListener(adListener);
        adManagerView.setOnPaidEventListener(new CallbackDispatcher(this, 7));
        adManagerView.setAdUnitId((String) viewHolder.view);

        AdSize adSize = (AdSize) viewHolder.ad;
        adManagerView.setAdSize(adSize);
        adManagerView.setPadding(0, 0, 0, 0);

        final AdManagerAdRequest.Builder requestBuilder = createAdRequestBuilder();
        Logging.log.debug("addCustomTargeting with mMediaIdentifier = [%s], mAppVersionName = [%s]",
                mediaIdentifier, appVersionName);
        // The slug is sent as station targeting. The content URL path is s for stations and p for
        // every other media type, then the slug: a station with slug x ends in s/x.
        if (mediaIdentifier != null) {
            requestBuilder.addCustomTargeting("station", mediaIdentifier.getSlug());
            String type = (mediaIdentifier.getType() == MediaType.STATION) ? "s" : "p";
            String contentUrl = "https://www.stations.example/" + type + "/" + mediaIdentifier.getSlug();
            requestBuilder.setContentUrl(contentUrl);
        }
        if (appVersionName != null) {
            requestBuilder.addCustomTargeting("app_version", appVersionName);
        }

        // always set the publisher provided id
        requestBuilder.setPublisherProvidedId(ConsentUtils.getUserId(contextRef.get()));

        // The publisher provided id has now been set without the consent check that
        // createAdRequestBuilder applies, so it is sent even when consent is not given.
        AdManagerAdRequest adManagerAdRequest = requestBuilder.build();

        final String prebidConfigId = (String) viewHolder.extra;
        // Prebid runs only when the holder supplies a config id and the setting enables it. If
        // either is missing, the request goes straight to the view.
        final boolean shouldLoadViaPrebid = prebidConfigId != null && appPreferences.isPrebidEnabled();

        if (shouldLoadViaPrebid) {
            prebidLoading = true;

            // The demand result goes to this listener, which holds this loader, the holder and the
            // built request.
            final IndexedListener prebidListener =
                    new IndexedListener(this, viewHolder, adManagerAdRequest, 8);
            Preconditions.checkNotNull(adSize, "adSize");
            Preconditions.checkNotNull(prebidConfigId, "prebidConfigId");
            Preconditions.checkNotNull(adManagerAdRequest, "request");

            // initialize the Prebid SDK if it is not ready yet
            if (!PrebidMobile.isSdkInitialized()) {
                Logging.log.tag("PrebidController");
                Logging.log.info("loadPrebid will initialize Prebid SDK");
                // Initialization is started but not awaited; fetchDemand is called right after it
                // in the same call.
                PrebidMobile.initializeSdk(context.getApplicationContext(), new InitCallback(11));
            }
            Logging.log.debug("loadPrebidAd with prebidConfigId: [%s]", prebidConfigId);
            // The Prebid unit uses the same width and height as the banner's AdSize.
            final AdUnit adUnit = new BannerAdUnit(prebidConfigId, adSize.getWidth(), adSize.getHeight());
            try {
                adUnit.fetchDemand(adManagerAdRequest, prebidListener);
            }
            catch (Exception e) {
                // If fetchDemand throws, the listener is still completed with a server-error
                // result, so the banner flow gets an outcome, and the exception is logged.
                prebidListener.onComplete(ResultCode.PREBID_SERVER_ERROR);
                Logging.log.error(e, "loadPrebid fetchDemand crashed");
                n00.f(e);
            }
        }
        else {
            // Direct path: the built request loads into the new view without any bid step.
            prebidLoading = false;
            if (adManagerView != null) {
                adManagerView.loadAd(adManagerAdRequest);
            }
        }
    }
}
