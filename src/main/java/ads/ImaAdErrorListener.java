/*
 * Logs IMA ad errors in one of two ways picked at construction: mode 0 logs only the error code at
 * debug level, and any other mode logs the whole error as a throwable.
 */
package ads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import logging.Logging;

public final class ImaAdErrorListener implements AdErrorEvent.AdErrorListener {

    public final int mode;


    public ImaAdErrorListener(int mode) {
        this.mode = mode;
    }


    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        switch (mode) {
            case 0:
                Logging.log.debug(adErrorEvent.getError().getErrorCode().toString());
                break;
            default:
                Logging.log.logThrowable(adErrorEvent.getError(), "AdsLoader Error");
                break;
        }
    }
}
