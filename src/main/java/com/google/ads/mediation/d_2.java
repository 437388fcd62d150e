/*
 * Listens to banner ad loads for one BannerAdLoader. A successful load is only logged with the
 * loader's ad tag; a failed load is logged with its error and then reported to the loader's
 * callback.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.BannerAdLoader;
import logging.Logging;

/** The banner's ad listener: a failed load collapses the banner module. */
public final class d_2 extends AdListener {

    public final BannerAdLoader loader;

    public d_2(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded() {
        Logging.log.tag("b");
        Logging.log.debug("onAdLoaded with adTag = [%s]", loader.adTag);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Logging.log.tag("b");
        Logging.log.debug("onAdFailedToLoad with adTag = [%s], error = [%s]", loader.adTag, error);
        loader.callback.onAdFailedToLoad();
    }
}
