/*
 * Receives the consent library's callbacks on behalf of one ConsentController. Most callbacks only
 * check their arguments and log. onUIReady and onUIFinished pass the consent view to the
 * controller's consentViewListener, when one is set, so the host can attach or remove it.
 * onSpFinished hands the accepted GDPR consent to the controller through its mainHandler.
 * ConsentController.initialize creates this object and gives it to the library, so both share the
 * same controller.
 */
package consent;

import android.view.View;

import com.lorrefen.cmplibrary.NativeMessageController;
import com.lorrefen.cmplibrary.SpClient;
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure;
import com.lorrefen.cmplibrary.model.ConsentAction;
import com.lorrefen.cmplibrary.model.exposed.GDPRConsent;
import com.lorrefen.cmplibrary.model.exposed.SPConsents;
import com.lorrefen.cmplibrary.model.exposed.SPGDPRConsent;
import com.urbanairship.android.layout.view.ViewActionRunnable;

import app.di.Preconditions;

import logging.Logger;
import logging.Logging;

import org.json.JSONObject;

public final class ConsentClientCallbacks implements SpClient {
    /**
     * Set once at construction; its mainHandler and consentViewListener are read again on each
     * callback, so later changes to the listener take effect.
     */
    public final ConsentController controller;

    public ConsentClientCallbacks(ConsentController consentController) {
        this.controller = consentController;
    }

    @Override
    public final ConsentAction onAction(View view, ConsentAction consentAction) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(consentAction, "consentAction");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onAction called with: view = %s, consentAction = %s", view, consentAction);
        // Returns the same action it received, unmodified, after logging it.
        return consentAction;
    }

    @Override
    public final void onConsentReady(SPConsents sPConsents) {
        Preconditions.checkNotNullParameter(sPConsents, "consent");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onConsentReady called with: consent = %s", sPConsents);
    }

    @Override
    public final void onError(Throwable th) {
        Preconditions.checkNotNullParameter(th, "error");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        // Only logs the throwable; no controller state is changed and nothing is retried here.
        logger2.error(th, "onError");
    }

    @Override
    public final void onMessageReady(JSONObject jSONObject) {
        Preconditions.checkNotNullParameter(jSONObject, "message");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onMessageReady called with: message = %s", jSONObject);
    }

    @Override
    public final void onNativeMessageReady(MessageStructure messageStructure, NativeMessageController nativeMessageController) {
        Preconditions.checkNotNullParameter(messageStructure, "message");
        Preconditions.checkNotNullParameter(nativeMessageController, "messageController");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onNativeMessageReady");
    }

    @Override
    public final void onNoIntentActivitiesFound(String str) {
        Preconditions.checkNotNullParameter(str, "url");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onNoIntentActivitiesFound called with: url = %s", str);
    }

    @Override
    public final void onSpFinished(SPConsents sPConsents) {
        Preconditions.checkNotNullParameter(sPConsents, "sPConsents");
        SPGDPRConsent gdpr = sPConsents.getGdpr();
        Logger logger2 = Logging.logger;
        Object[] objArr = new Object[1];
        // Null-safe chain: a missing GDPR part or a missing consent both log a null uuid instead
        // of throwing.
        GDPRConsent uuidConsent = gdpr != null ? gdpr.getConsent() : null;
        objArr[0] = uuidConsent != null ? uuidConsent.getUuid() : null;
        logger2.debug("onSpFinished with gdpr = [%s]", objArr);
        // With no GDPR result or consent, nothing is applied and the stored statuses stay as they were.
        if (gdpr != null && uuidConsent != null) {
            GDPRConsent gDPRConsent = gdpr.getConsent();
            logger2.tag("ConsentController");
            logger2.verbose("Accepted EuConsent: [%s]", gDPRConsent.getEuconsent());
            logger2.tag("ConsentController");
            logger2.verbose("Accepted Categories: [%s]", gDPRConsent.getAcceptedCategories());
            logger2.tag("ConsentController");
            logger2.verbose("Accepted TcData: [%s]", gDPRConsent.getTcData());
            logger2.tag("ConsentController");
            logger2.verbose("Accepted Grants: [%s]", gDPRConsent.getGrants());
            ConsentController consentController = this.controller;
            // Posted rather than run inline, so the work happens later on the looper the
            // controller was constructed on, not inside this library callback.
            consentController.mainHandler.post(new ViewActionRunnable(14, gDPRConsent, consentController));
        }
    }

    @Override
    public final void onUIFinished(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onUIFinished called with: view = %s", view);
        // The listener is read at call time; with none set, the view is neither added nor removed
        // by this class.
        ConsentViewListener consentViewListener = this.controller.consentViewListener;
        if (consentViewListener != null) {
            consentViewListener.onRemoveConsentView(view);
        }
    }

    @Override
    public final void onUIReady(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        Logger logger2 = Logging.logger;
        logger2.tag("ConsentController");
        logger2.verbose("onUIReady called with: view = %s", view);
        // Same lookup as in onUIFinished; a listener set after the library was created still
        // receives the view here.
        ConsentViewListener consentViewListener = this.controller.consentViewListener;
        if (consentViewListener != null) {
            consentViewListener.onShowConsentView(view);
        }
    }
}
