// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. makeConsentLib: the consent platform's servers can't be had, so the library answers every
// request at once on the main thread as if the user had made no choice: the client hears
// onSpFinished with consents that grant nothing, so no tracking consent is ever given. The
// system property consent.answer stands for the user's tap on the message: "accept" (all) or
// "reject" (all) stores the IAB TCF keys as the library does (GDPR applies; the ten purposes and
// the vendor consents all '1' or all '0') before the client hears the answer; its vendor grants
// stay empty (the stand-in knows no vendor list).
package com.lorrefen.cmplibrary.creation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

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
        return new LocalConsentLib(config, client, activity.getApplicationContext());
    }

    static final class LocalConsentLib implements SpConsentLib {
        private final SpConfig config;
        private SpClient client;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Context context;

        LocalConsentLib(SpConfig config, SpClient client, Context context) {
            this.config = config;
            this.client = client;
            this.context = context;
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
            final String answer = System.getProperty("consent.answer");
            handler.post(() -> {
                if ("accept".equals(answer) || "reject".equals(answer)) {
                    String bit = "accept".equals(answer) ? "1" : "0";
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 1)
                            .putString("IABTCF_PurposeConsents", bit.repeat(10))
                            .putString("IABTCF_VendorConsents", bit.repeat(1000)).apply();
                }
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
