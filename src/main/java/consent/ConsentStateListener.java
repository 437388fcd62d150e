/*
 * Reacts to changes of the global CMP switch by comparing the new value with the device flag in
 * AppSettings. Turning the switch off stores false and resets all consent to DEFAULT. Turning it
 * on stores true and loads the consent message, but only when a view listener is set and
 * canRequestConsent passes. An unchanged value does nothing.
 */
package consent;

import com.lorrefen.cmplibrary.SpConsentLib;

import app.di.Preconditions;

import app.data.CmpDecisionCallback;
import app.data.AppSettings;

import logging.Logger;
import logging.Logging;

public final class ConsentStateListener implements CmpDecisionCallback {
    public final ConsentController controller;

    public ConsentStateListener(ConsentController consentController) {
        this.controller = consentController;
    }

    @Override
    public final void onCmpDecision(Object obj, boolean z) {
        Boolean bool = (Boolean) obj;
        ConsentController consentController = this.controller;
        Preconditions.checkNotNullParameter(consentController, "this$0");
        // A null decision fails here, before any flag or consent changes.
        Preconditions.checkNotNull(bool);
        boolean zBooleanValue = bool.booleanValue();
        AppSettings appSettings = consentController.preferences;
        boolean isCmpEnabledOnDevice = appSettings.isCmpEnabledOnDevice();
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.debug("evaluateCmpState: with previous = [%s], new = [%s]", new Object[]{Boolean.valueOf(isCmpEnabledOnDevice), Boolean.valueOf(zBooleanValue)});
        if (isCmpEnabledOnDevice && !zBooleanValue) {
            logger2.tag("ConsentController");
            logger2.warn("Disable CMP which was previously enabled");
            // The flag is cleared before resetConsent, so its canRequestConsent check fails and
            // library data stays; only the DEFAULT pushes to Airship, Google and Adjust run.
            appSettings.setCmpEnabledOnDevice(false);
            consentController.resetConsent();
            return;
        }
        // Reached when both values are on, or the new value is off: nothing changes.
        if (isCmpEnabledOnDevice || !zBooleanValue) {
            return;
        }
        logger2.tag("ConsentController");
        logger2.info("Enable CMP which was previously disabled");
        appSettings.setCmpEnabledOnDevice(true);
        ConsentViewListener consentViewListener = consentController.consentViewListener;
        if (consentViewListener != null) {
            consentController.consentViewListener = consentViewListener;
            // The flag was just set to true, so this passes only if initialize has already built
            // the library.
            if (consentController.canRequestConsent("Load UI")) {
                SpConsentLib spConsentLib = consentController.consentLib;
                if (spConsentLib != null) {
                    spConsentLib.loadMessage();
                } else {
                    Preconditions.throwUninitializedProperty("sourcepointConsentLib");
                    throw null;
                }
            }
        }
    }
}
