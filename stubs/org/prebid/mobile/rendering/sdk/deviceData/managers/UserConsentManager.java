/* Stand-in for the Prebid Mobile SDK (not served): the consent manager keeps the TCF / US privacy values it is told about from the default preferences. */
package org.prebid.mobile.rendering.sdk.deviceData.managers;

import android.content.SharedPreferences;

public final class UserConsentManager {
    private String tcfConsentString;
    private String usPrivacyString;

    /** A preference changed: the consent keys are read again. */
    public void b(SharedPreferences preferences, String key) {
        if (key == null || "IABTCF_TCString".equals(key)) {
            tcfConsentString = preferences.getString("IABTCF_TCString", null);
        }
        if (key == null || "IABUSPrivacy_String".equals(key)) {
            usPrivacyString = preferences.getString("IABUSPrivacy_String", null);
        }
    }

    public String getTcfConsentString() {
        return tcfConsentString;
    }

    public String getUsPrivacyString() {
        return usPrivacyString;
    }
}
