package ads;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import logging.Logging;

/**
 * Listens to AdsLoader.AdsLoadedListener.
 *
 * <p>AdsLoadedListener: Callback for when ads have been successfully loaded.
 */
public final class AdsManagerLoadedListener implements AdsLoader.AdsLoadedListener {

    public final ImaAdHandler host;


    public AdsManagerLoadedListener(ImaAdHandler host) {
        this.host = host;
    }

    /**
     * Called when an AdsManager is loaded.
     *
     * @param adsManagerLoadedEvent provides access to the AdsManager.
     */
    @Override
    public final void onAdsManagerLoaded(final AdsManagerLoadedEvent adsManagerLoadedEvent) {
        Logging.log.debug("AdsLoader success - AdsManager loaded");
        // Once this is set, ImaAdEventListener stops adding loader listeners on later AdLoaded
        // events.
        host.adsManager = adsManagerLoadedEvent.getAdsManager();

        // log the events of the new AdsManager
        host.adsManager.addAdEventListener(new LoggingAdEventListener());
    }
}
