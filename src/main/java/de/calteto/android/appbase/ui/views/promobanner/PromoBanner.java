package de.calteto.android.appbase.ui.views.promobanner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.calteto.android.appbase.R;

import i.d.a.c;

import radio.shared.core.ads.PromoController;
import radio.shared.core.base.promo.PromoEventListener;
import radio.shared.core.base.ui.views.promo.PromoClickListener;
import radio.shared.core.config.remote.RemoteConfig;
import radio.shared.core.config.remote.RemoteConfigKey;
import radio.shared.core.data.promo.model.Promo;
import radio.shared.core.data.promo.model.PromoLocation;
import radio.shared.core.data.promo.model.PromoView;
import radio.shared.core.tracking.Screen;
import radio.shared.core.tracking.Tracker;

/**
 * View that loads and displays an image promo for its configured screen location.
 */
public final class PromoBanner extends RelativeLayout implements PromoView
{
    /**
     * String Identifier for this class.
     */
    public static final String TAG = PromoBanner.class.getSimpleName();

    /**
     * Screen location of this Ad. Instantiated via the XML Attributes and passed to our
     * controller.
     */
    public final PromoLocation location;

    /**
     * Receives the promo events of this view.
     */
    public PromoEventListener listener;

    /**
     * Promo Object that actually holds the image for this Ad.
     */
    public Promo promoData;

    /**
     * Constructor used when inflating from XML.
     *
     * @param context - of the caller
     * @param attrs   - set by XML tag
     */
    public PromoBanner(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // Make sure we are invisible till data shows up
        setVisibility(GONE);

        // Grab our location from XML
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PromoBanner, 0, 0);

        try
        {
            // The attribute value is used as a PromoLocation ordinal. A missing location attribute
            // gives -1, and indexing values() with it throws during inflation.
            final int mapping = typedArray.getInteger(R.styleable.PromoBanner_location,
                    -1);
            // The XML integers must follow the declaration order of PromoLocation.
            location = PromoLocation.values()[mapping];
        }
        finally
        {
            // Recycling in finally returns the TypedArray even when the ordinal lookup throws.
            typedArray.recycle();
        }

        // Start loading the promo
        initController2();
    }

    /**
     * Source of possible screen location changes.
     *
     * @return - one of the Screen objects
     */
    private Screen getScreenName()
    {
        // Mapping is by ordinal, so reordering PromoLocation changes which Screen is tracked. Only
        // ordinals 0 to 5 are mapped. Any other value throws, and it already does so in the
        // constructor, because initController2 ends with tracking.
        switch (location.ordinal())
        {
            case 0:
                return Screen.PREROLL;
            case 1:
                return Screen.HOME;
            case 2:
                return Screen.STATION_DETAIL;
            case 3:
                return Screen.PODCAST_DETAIL;
            case 4:
                return Screen.EPISODE_DETAIL;
            case 5:
                return Screen.SETTINGS;
            default:
                throw new IllegalStateException(
                        "Unknown promo location [" + location + "]. Check XML values");
        }
    }

    /**
     * Constructor for creating the banner programmatically.
     *
     * @param nonXmlCall - manually entered location
     */
    public PromoBanner(final Context context, final PromoLocation nonXmlCall)
    {
        super(context);

        location = nonXmlCall;

        // Start loading the promo
        initController2();
    }

    /**
     * Displays the image of the given promo, if the context is still usable.
     *
     * @param promo - the Ad Object to display
     */
    public void displayImage(final Promo promo)
    {
        final Context context = getContext();

        // A finishing or destroyed Activity cannot load the image
        boolean contextAlive = false;
        if (context != null)
        {
            // Only an Activity context is checked for liveness. Any other non-null context counts
            // as usable.
            if (context instanceof Activity)
            {
                final Activity activity = (Activity) context;
                if (!activity.isDestroyed() && !activity.isFinishing())
                {
                    contextAlive = true;
                }
            }
            else
            {
                contextAlive = true;
            }
        }

        if (promo != null && contextAlive)
        {
            // Each call adds one more view to this layout, so repeated calls stack images.
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            c.e(context)
                    .p(promo.imageUrl)
                    .O(imageView);

            imageView.setOnClickListener(new PromoClickListener(this, promo));
            addView(imageView);
        }

    }

    /**
     * Loading the promo failed: track it and inform the listener.
     */
    @Override
    public void onFailed()
    {
        // The tracking name comes from getScreenName, so an unmapped location throws here before
        // the listener is told.
        Tracker.trackEvent(getContext(), getScreenName().trackingName, "promo_banner",
                "failed");

        if (listener != null)
        {
            listener.onPromoFailed();
        }
    }

    /**
     * Sets the listener and displays an already loaded promo right away.
     *
     * @param promoEventListener - who wants to learn about the events
     */
    public void setOnPromoEventListener(final PromoEventListener promoEventListener)
    {
        this.listener = promoEventListener;

        // A promo that arrives before any listener is displayed once a listener is set. Setting a
        // null listener displays nothing.
        if (this.listener != null && this.promoData != null)
        {
            displayImage(this.promoData);
            // The ad call runs only while the listener reports it is showing.
            if (this.listener.isShowing())
            {
                this.promoData.ad.p();
            }
        }
    }

    public final void initController2()
    {
        u.a.a.a(TAG).k("initController() called, mPromoLocation = [%s]", location);
        PromoController promoController =
                new PromoController(location, this);
        final Context context = getContext();

        // No request is made without a view reference, but the "requested" event below is still
        // sent.
        if (promoController.viewReference != null)
        {
            final PromoLocation controllerLocation = promoController.location;
            final boolean promoEnabled;
            // PREROLL has its own remote flag. Every other location shares the detail flag.
            if (controllerLocation == PromoLocation.PREROLL)
            {
                promoEnabled = RemoteConfig.INSTANCE.getBoolean(RemoteConfigKey.PROMO_PREROLL_ENABLED);
            }
            else
            {
                promoEnabled = RemoteConfig.INSTANCE.getBoolean(RemoteConfigKey.PROMO_DETAIL_ENABLED);
            }

            if (promoEnabled)
            {
                // Reuse an already loaded ad for this location
                final i.f.b.d.a.u.i_2 cachedAd = PromoController.promoCache.get(promoController.location);
                // The cache is keyed by location, so a hit is shown without starting a new
                // request.
                if (cachedAd != null)
                {
                    promoController.showPromo(cachedAd);
                }
                else
                {
                    final SharedPreferences preferences = h.x.a.a(context.getApplicationContext());
                    // Defaults for absent keys: CMP not used, Google consent granted, test tags
                    // off.
                    final boolean cmpUsed = preferences.getBoolean("KEY_CMP_USED", false);
                    final boolean googleConsent = preferences.getBoolean("KEY_CONSENT_GOOGLE", true);
                    final boolean adTesting = preferences.getBoolean("KEY_DEBUG_AD_TESTING", false);
                    final Resources resources = context.getResources();
                    final PromoLocation loadLocation = promoController.location;
                    // Only DETAIL_STATION, PREROLL and SETTINGS request a promo. Any other
                    // location loads nothing.
                    if (loadLocation == PromoLocation.DETAIL_STATION)
                    {
                        // Station detail always uses its production tag, whatever the ad-testing
                        // flag says.
                        promoController.loadPromo(context,
                                resources.getString(de.calteto.android.ads.R.string.promobanner_tag_station_detail),
                                resources.getString(de.calteto.android.ads.R.string.promobanner_station_detail_template_id),
                                cmpUsed, googleConsent);
                    }
                    else if (loadLocation == PromoLocation.PREROLL)
                    {
                        promoController.loadPromo(context,
                                adTesting ? resources.getString(de.calteto.android.ads.R.string.promobanner_tag_preroll_test)
                                        : resources.getString(de.calteto.android.ads.R.string.promobanner_tag_preroll),
                                resources.getString(de.calteto.android.ads.R.string.promobanner_station_preroll_template_id),
                                cmpUsed, googleConsent);
                    }
                    else if (loadLocation == PromoLocation.SETTINGS)
                    {
                        promoController.loadPromo(context,
                                adTesting ? resources.getString(de.calteto.android.ads.R.string.promobanner_tag_settings_test)
                                        : resources.getString(de.calteto.android.ads.R.string.promobanner_tag_settings),
                                resources.getString(de.calteto.android.ads.R.string.promobanner_settings_template_id),
                                cmpUsed, googleConsent);
                    }
                }
            }
        }

        // This is sent on every initialisation, whether a promo was shown, requested or disabled.
        Tracker.trackEvent(getContext(), getScreenName().trackingName, "promo_banner",
                "requested");
    }
}
