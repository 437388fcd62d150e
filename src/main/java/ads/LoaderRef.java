package ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import logging.Logging;

/**
 * Hears the custom-format ad loads and clicks of the CustomFormatAdLoader passed to its
 * constructor.
 */
public final class LoaderRef implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener,
        NativeCustomFormatAd.OnCustomClickListener {
    /**
     * loadAd wraps the same loader in two separate instances.
     */
    public final CustomFormatAdLoader loader;


    public LoaderRef(CustomFormatAdLoader loader) {
        this.loader = loader;
    }

    /** A loaded custom-format ad goes to the loader, with the loader's context. */
    @Override
    public final void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
        Context context = loader.contextRef.get();
        if (context != null) {
            loader.onAdReady(context, ad);
        }
    }

    @Override
    public final void onCustomClick(NativeCustomFormatAd ad, String assetName) {
        Logging.log.tag("e");
        Logging.log.debug("onCustomClick with asset = [%s]", assetName);
    }
}
