/*
 * Shows a promo image for one of two promo locations, preroll or station detail, as a full-width
 * white RelativeLayout. The constructor builds a PromoTemplateLoader with this banner as its
 * listener and requests a promo at once only when asked to; otherwise showLoadingModule starts it
 * later. loadAd checks the remote config switch for the location, then either hands over a cached
 * template ad or requests a new one with the location's ad unit tag and template id. addPromoView
 * adds a Glide-loaded, clickable ImageView for a promo. setOnPromoEventListener shows a promo the
 * banner already holds and can report it as loaded, while onReady hides the listener's fragment
 * module.
 */
package app.feedback;

import ads.AdViewHolder;
import ads.PromoTemplateLoader;
import app.ads.AdPlacement;
import app.ads.CustomTemplatePromoAd;
import app.ads.PromoAdListener;
import app.data.AppSettings;
import app.di.ApplicationBase;
import app.listeners.ClickHandler;
import app.placement.PromoLocation;
import banner.BannerPromoFragment;
import androidx.core.content.ContextCompat;
import logging.LogTree;
import logging.Logger;
import text.StringFormatter;
import ui.TaggedDelegate;
import util.ErrorLogger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.getpodcast.R;

import java.lang.ref.WeakReference;

/**
 * Promo ad view implementation
 */
public final class PromoBanner extends RelativeLayout implements PromoAdListener {

    /**
     * Fixed at construction; it picks the ad placement, the resource strings and the remote config
     * switch used by loadAd.
     */
    public final PromoLocation promoLocation;
    /**
     * Holds the context only weakly and keeps this banner as its listener, so ad results come back
     * through this class.
     */
    public final PromoTemplateLoader promoAdLoader;
    public AppSettings preferences;

    /**
     * Read by addPromoView callers and setOnPromoEventListener; it stays null until a promo is
     * assigned.
     */
    @Nullable
    public CustomTemplatePromoAd promo;

    @Nullable
    public TaggedDelegate promoEventListener;

    public PromoBanner(@NonNull Context context, @NonNull PromoLocation promoLocation, boolean load) {
        super(context);

        // The application context must be an ApplicationBase, otherwise the cast throws before the
        // view is set up.
        preferences = ((ApplicationBase) context.getApplicationContext())
                .component.preferences.get();

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        // Full width, with the height taken from the promo_banner_height dimension resource.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.promo_banner_height)
        );
        setLayoutParams(layoutParams);

        this.promoLocation = promoLocation;

        LogTree logTree = Logger.tree;
        logTree.tag("m");
        logTree.debug("PromoBanner:init called with: mPromoLocation = [%s]", promoLocation);
        // placementOf throws for any location beyond the first two, so constructing a banner for
        // such a location fails here.
        this.promoAdLoader = new PromoTemplateLoader(new WeakReference<>(context), preferences, placementOf(promoLocation), this);

        // With load false, nothing is requested until loadAd or showLoadingModule is called.
        if (load) {
            loadAd();
        }
    }

    @Override
    public final void onReady() {
        // When no listener is set, the notification is ignored.
        TaggedDelegate listener = this.promoEventListener;
        if (listener != null) {
            // The delegate's target must be a BannerPromoFragment; any other type fails with a
            // ClassCastException.
            TaggedDelegate delegate = listener;
            Logger.tree.debug("onNoPromoAd called");
            ((BannerPromoFragment) delegate.delegate).hideModule();
        }
    }

    public final void loadAd() {
        final AdPlacement adPlacement = placementOf(promoLocation);

        PromoTemplateLoader loader = promoAdLoader;
        LogTree logTree = Logger.tree;
        logTree.tag("q");
        logTree.debug("loadAd called with: adType = [%s]", adPlacement);
        // When the loader has no listener2, loadAd returns without requesting anything.
        if (loader.listener2 != null) {
            PromoLocation location = promoLocation;
            // PREROLL reads the preroll switch; every other location reads the detail switch.
            boolean promoEnabled = location == PromoLocation.PREROLL
                    ? RemoteConfigManager.INSTANCE.getPromoOnPrerollEnabled()
                    : RemoteConfigManager.INSTANCE.getPromoOnDetailEnabled();
            if (promoEnabled) {
                // The cache is keyed by the loader's adType, so a hit skips the network request
                // and reports readiness right away.
                NativeCustomFormatAd cachedAd = PromoTemplateLoader.TEMPLATE_CACHE.get(loader.adType);
                if (cachedAd != null) {
                    loader.notifyPromoTemplateReady(cachedAd);
                } else {
                    // The context must still be reachable through the weak reference at this
                    // point, because its application context is read next.
                    Context context = loader.contextRef.get();
                    SharedPreferences sharedPreferences = ErrorLogger.getPreferences(context.getApplicationContext());
                    sharedPreferences.getBoolean("KEY_CMP_USED", true);
                    sharedPreferences.getBoolean("KEY_CONSENT_GOOGLE", false);
                    // With the debug ad testing flag set, "_TEST" is appended to the tag, so a tag
                    // "x" becomes "x_TEST".
                    boolean adTesting = sharedPreferences.getBoolean("KEY_DEBUG_AD_TESTING", false);
                    String adUnitTag;
                    String templateId;
                    // Ordinal 0 selects the preroll strings and ordinal 1 the station detail
                    // strings, matching placementOf.
                    switch (location.ordinal()) {
                        case 0:
                            adUnitTag = context.getString(R.string.promobanner_tag_preroll);
                            templateId = context.getString(R.string.promobanner_station_preroll_template_id);
                            break;
                        case 1:
                            adUnitTag = context.getString(R.string.promobanner_tag_station_detail);
                            templateId = context.getString(R.string.promobanner_station_detail_template_id);
                            break;
                        default:
                            throw new IllegalArgumentException("Unknown PromoLocation " + location);
                    }
                    loader.loadAd(adTesting ? StringFormatter.concat(adUnitTag, "_TEST") : adUnitTag, templateId, null);
                }
            }
        }
    }

    /**
     * Called when a preroll ad has loaded (player ad state LOADED, ScreenObserver kind 2): the
     * preroll banner, built without loading (BannerPromoFragment passes load = false for PREROLL),
     * requests its promo now.
     */
    public final void showLoadingModule() {
        loadAd();
    }

    /**
     * The ad placement of a promo location: ordinal 0 is the preroll location, ordinal 1 the
     * station detail location.
     */
    public static AdPlacement placementOf(PromoLocation promoLocation) {
        switch (promoLocation.ordinal()) {
            case 0:
                return AdPlacement.PROMO_PREROLL;
            case 1:
                return AdPlacement.PROMO_STATION;
            // Only the first two PromoLocation constants are supported. A new location needs a
            // case here and in the switch in loadAd.
            default:
                throw new IllegalArgumentException("Unknown PromoLocation [" + promoLocation + "]");
        }
    }

    public final void addPromoView(@Nullable CustomTemplatePromoAd promo) {
        Context context = getContext();
        // Nothing is added when the promo or the context is null.
        boolean addView = promo != null && context != null;

        // A destroyed or finishing Activity is skipped, because Glide refuses to start a load for
        // a destroyed Activity.
        if (addView && context instanceof Activity) {
            Activity activity = (Activity) context;
            addView = !activity.isDestroyed() && !activity.isFinishing();
        }

        if (addView) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The image loads asynchronously into the view, tied to the lifecycle of the context.
            Glide.with(context).load(promo.imageUrl).into(imageView);

            imageView.setOnClickListener(new ClickHandler(12, this, promo));
            // Views added earlier are kept, so each call adds one more ImageView to the banner.
            addView(imageView);
        }
    }

    public void setOnPromoEventListener(@Nullable TaggedDelegate promoEventListener) {
        this.promoEventListener = promoEventListener;
        // Passing null only clears the listener and leaves any views already added.
        if (promoEventListener != null) {
            final CustomTemplatePromoAd currentPromo = promo;
            if (currentPromo != null) {
                // The promo is shown first; the listener is then asked whether the content is
                // visible before the ad is told it loaded.
                addPromoView(currentPromo);
                // Notify the ad once the listener has shown the content
                if (this.promoEventListener.showContentIfReady()) {
                    ((AdViewHolder) promo.getAdListener()).onAdLoaded();
                }
            }
        }
    }
}
