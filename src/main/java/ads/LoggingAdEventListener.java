/*
 * Logs every event of the AdsManager that AdsManagerLoadedListener attaches it to, at debug level.
 */
package ads;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import logging.Logging;

public final class LoggingAdEventListener implements AdEvent.AdEventListener {

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        Logging.log.debug("onAdEvent with event = %s", adEvent);
    }
}
