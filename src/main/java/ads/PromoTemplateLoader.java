/*
 * Loads promo custom-format ads. When an ad is ready it tracks the event and caches the ad per
 * placement in a static map. It reads the partner text, open mode, web URL, prime flag and image
 * URI, then wraps the image URI and ad in an AdViewHolder that records impressions and clicks. The
 * resulting CustomTemplatePromoAd goes to the listener, which is treated as a PromoBanner, and an
 * impression is recorded only while the banner's host is showing.
 */
package ads;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.AdPlacement;
import app.ads.CustomTemplatePromoAd;
import app.ads.PromoAdListener;
import app.data.AppSettings;
import app.feedback.PromoBanner;
import app.tracking.events.AnalyticsTracker;
import ui.TaggedDelegate;
import logging.Logger2;
import logging.Logging;

import java.lang.ref.WeakReference;
import java.util.EnumMap;

public final class PromoTemplateLoader extends CustomFormatAdLoader {
    /**
     * Shared by every loader. Each placement keeps only its latest ad, so a new ad for the same
     * placement replaces the old one. EnumMap is not synchronized.
     */
    public static final EnumMap<AdPlacement, NativeCustomFormatAd> TEMPLATE_CACHE = new EnumMap<>(AdPlacement.class);
    public final AdPlacement adType;
    public final PromoAdListener listener2;

    public PromoTemplateLoader(WeakReference<Context> contextWeakReference,
                               AppSettings loaderListener,
                               AdPlacement adType,
                               PromoAdListener listener) {
        super(contextWeakReference, loaderListener, listener);
        this.listener2 = listener;
        this.adType = adType;
    }


    @Override
    public final void onAdReady(@NonNull Context context, @NonNull NativeCustomFormatAd nativeCustomFormatAd) {
        Logger2 logger = Logging.logger;
        logger.setTag("q");
        logger.verbose("onCustomTemplateAdLoaded  called with: nativeAd = [%s]", nativeCustomFormatAd);

        AnalyticsTracker.trackAdState(context, "promo_banner");
        TEMPLATE_CACHE.put(adType, nativeCustomFormatAd);
        notifyPromoTemplateReady(nativeCustomFormatAd);
    }

    /**
     * With a null listener nothing is built or shown.
     */
    public final void notifyPromoTemplateReady(NativeCustomFormatAd templateAd) {
        PromoAdListener listener = listener2;
        if (listener != null) {

            String partnerText = CustomFormatAdLoader.getTextOrNull(templateAd, "PartnerText");
            // True only for the exact text InApp; a missing field gives false because equals is
            // called on the literal.
            boolean openInApp = "InApp".equals(CustomFormatAdLoader.getTextOrNull(templateAd, "OpenIn"));

            String url = CustomFormatAdLoader.getTextOrNull(templateAd, "Webview");
            // parseBoolean gives false for null and for any text other than true in any letter
            // case.
            boolean nativePrime = Boolean.parseBoolean(CustomFormatAdLoader.getTextOrNull(templateAd, "NativePrime"));

            NativeAd.Image imageData = templateAd.getImage("PartnerImage");

            // Stays null when the template has no image or the image has no URI, and the click
            // callback then forwards nothing.
            String imageUri = null;
            if (imageData != null) {
                Uri uri = imageData.getUri();
                if (uri != null) {
                    imageUri = uri.toString();
                }
            }
            // Gives extra as this loader, view as the image URI, ad as the template and viewType
            // 0, which fits the casts in onAdLoaded and onAdClicked.
            AdViewHolder impressionHandler = new AdViewHolder(this, imageUri, templateAd, 0);
            CustomTemplatePromoAd data = new CustomTemplatePromoAd(imageUri,
                                                                   url,
                                                                   partnerText,
                                                                   nativePrime,
                                                                   openInApp,
                                                                   impressionHandler);

            // The listener must be a PromoBanner, or this throws ClassCastException.
            PromoBanner banner = (PromoBanner) listener;
            Logger2 logger = Logging.logger;
            logger.setTag("m");
            logger.debug("onPromoAdTemplateReady with: templateData = [%s]", data);
            // Stored before the host check, so the banner keeps the data even when it is not shown
            // now.
            banner.promo = data;
            TaggedDelegate displayHost = banner.promoEventListener;
            // The impression is only recorded while the banner's host is showing
            if (displayHost != null && displayHost.showContentIfReady()) {
                banner.addPromoView(data);
                // Checked again after binding, so no impression is recorded if the host stopped
                // showing during addPromoView.
                if (banner.promoEventListener.showContentIfReady()) {
                    impressionHandler.onAdLoaded();
                }
            }
        }
    }

}
