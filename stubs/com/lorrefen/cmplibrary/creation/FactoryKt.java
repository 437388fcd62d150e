// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. makeConsentLib: the consent platform's servers can't be had, so the library answers every
// request at once on the main thread as if the user had made no choice: the client hears
// onSpFinished with consents that grant nothing, so no tracking consent is ever given.
package com.lorrefen.cmplibrary.creation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lorrefen.cmplibrary.SpClient;
import com.lorrefen.cmplibrary.SpConsentLib;
import com.lorrefen.cmplibrary.exception.CampaignType;
import com.lorrefen.cmplibrary.model.exposed.GDPRConsent;
import com.lorrefen.cmplibrary.model.exposed.SPConsents;
import com.lorrefen.cmplibrary.model.exposed.SPGDPRConsent;

import java.util.Collections;

public final class FactoryKt {

    private FactoryKt() {
    }

    @NonNull
    public static SpConsentLib makeConsentLib(@NonNull SpConfig config, @NonNull Activity activity,
                                              @NonNull SpClient client) {
        return new LocalConsentLib(config, client);
    }

    static final class LocalConsentLib implements SpConsentLib {
        private final SpConfig config;
        private SpClient client;
        private final Handler handler = new Handler(Looper.getMainLooper());

        LocalConsentLib(SpConfig config, SpClient client) {
            this.config = config;
            this.client = client;
        }

        private void finish() {
            final SpClient target = client;
            if (target == null) {
                return;
            }
            SPGDPRConsent gdpr = config.campaigns.contains(CampaignType.GDPR)
                    ? new SPGDPRConsent(new GDPRConsent(null, "", Collections.emptyList(), Collections.emptyMap(),
                    Collections.emptyMap()))
                    : null;
            final SPConsents consents = new SPConsents(gdpr);
            handler.post(() -> {
                target.onConsentReady(consents);
                target.onSpFinished(consents);
            });
        }

        @Override
        public void loadMessage() {
            finish();
        }

        @Override
        public void loadPrivacyManager(String pmId, CampaignType campaignType) {
            finish();
        }

        @Override
        public void dispose() {
            client = null;
        }
    }
}
