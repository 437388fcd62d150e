/* Stand-in for the IMA SDK (Interactive Media Ads), which the registry does not serve: the API the app calls; no ads are requested or shown. */
package com.google.ads.interactivemedia.v3.api;

public interface BaseManager {
    void addAdEventListener(AdEvent.AdEventListener listener);

    void destroy();
}
