/* Stand-in for the IMA SDK (Interactive Media Ads), which the registry does not serve: the API the app calls; no ads are requested or shown. */
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

/** Keeps its listeners; as no ads are requested, none of them is ever called. */
public class AdsLoader {

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }
}
