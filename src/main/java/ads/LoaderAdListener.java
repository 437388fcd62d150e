/*
 * Serves as the AdListener of the AdLoader that CustomFormatAdLoader builds. Each failure is
 * logged by error-code name before the owner's callback runs; impressions and clicks are logged at
 * verbose level.
 */
package ads;

import logging.Logging;
import util.ViewBindings;

/**
 * Logs ad loading events and notifies the owner's callback when loading fails.
 */
public final class LoaderAdListener extends com.google.android.gms.ads.AdListener {

    public final CustomFormatAdLoader owner;


    public LoaderAdListener(CustomFormatAdLoader owner) {
        super();

        this.owner = owner;
    }


    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {
        final int code = errorCode.getCode();
        // this error code is only logged at debug level
        if (code == 3) {
            Logging.log.tag("e");
            Logging.log.debug("onAdFailedToLoad called with: errorCode = [%s]",
                    ViewBindings.errorCodeName(code));
        }
        else {
            Logging.log.tag("e");
            Logging.log.warn("onAdFailedToLoad called with: errorCode = [%s] [%s]",
                    ViewBindings.errorCodeName(code), errorCode.toString());
        }
        // Runs after every failure whatever the code, and is skipped when the loader was built
        // without a callback.
        if (owner.loadCallback != null) {
            owner.loadCallback.onReady();
        }
    }


    @Override
    public final void onAdImpression() {
        Logging.log.tag("e");
        Logging.log.verbose("onAdImpression recorded");
    }


    @Override
    public final void onAdClicked() {
        Logging.log.tag("e");
        Logging.log.verbose("onAdClicked recorded");
    }
}
