// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. makeConsentLib: the consent platform's servers can't be had, so the library answers every
// request at once on the main thread as if the user had made no choice: the client hears
// onSpFinished with consents that grant nothing, so no tracking consent is ever given. The
// system property consent.answer stands for the user's tap on the message: "accept" (all) or
// "reject" (all) stores the IAB TCF keys as the library does (GDPR applies; the ten purposes and
// the vendor consents all '1' or all '0') before the client hears the answer, and grants or refuses
// each vendor of the property's vendor list (the platform's server holds it; here the data file
// stubs/com/lorrefen/cmplibrary/creation/vendor-list.json).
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
import com.lorrefen.cmplibrary.model.exposed.GDPRPurposeGrants;
import com.lorrefen.cmplibrary.model.exposed.SPConsents;
import com.lorrefen.cmplibrary.model.exposed.SPGDPRConsent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FactoryKt {

    private FactoryKt() {
    }

    @NonNull
    public static SpConsentLib makeConsentLib(@NonNull SpConfig config, @NonNull Activity activity,
                                              @NonNull SpClient client) {
        return new LocalConsentLib(config, client, activity.getApplicationContext());
    }

    static final class LocalConsentLib implements SpConsentLib {
        private static final String VENDOR_LIST = "stubs/com/lorrefen/cmplibrary/creation/vendor-list.json";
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
            final String answer = System.getProperty("consent.answer");
            Map<String, GDPRPurposeGrants> grants = new LinkedHashMap<>();
            if ("accept".equals(answer) || "reject".equals(answer)) {
                for (String vendorId : vendorIds()) {
                    grants.put(vendorId, new GDPRPurposeGrants("accept".equals(answer), Collections.emptyMap()));
                }
            }
            SPGDPRConsent gdpr = config.campaigns.contains(CampaignType.GDPR)
                    ? new SPGDPRConsent(new GDPRConsent(null, "", Collections.emptyList(), Collections.emptyMap(), grants))
                    : null;
            final SPConsents consents = new SPConsents(gdpr);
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

        /** The ids of the vendors in the property's vendor list. */
        private static List<String> vendorIds() {
            List<String> ids = new ArrayList<>();
            try {
                JSONArray vendors = new JSONObject(new String(Files.readAllBytes(Paths.get(VENDOR_LIST)),
                        StandardCharsets.UTF_8)).getJSONArray("vendors");
                for (int i = 0; i < vendors.length(); i++) {
                    ids.add(vendors.getJSONObject(i).getString("id"));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("vendor list " + VENDOR_LIST + " not readable", e);
            }
            return ids;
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
