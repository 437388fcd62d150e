// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The GDPR consent of the user: vendor grants by vendor id.
package com.lorrefen.cmplibrary.model.exposed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public final class GDPRConsent {

    @Nullable
    private final String uuid;
    @NonNull
    private final String euconsent;
    @NonNull
    private final List<String> acceptedCategories;
    @NonNull
    private final Map<String, Object> tcData;
    @NonNull
    private final Map<String, GDPRPurposeGrants> grants;

    public GDPRConsent(@Nullable String uuid, @NonNull String euconsent, @NonNull List<String> acceptedCategories,
                       @NonNull Map<String, Object> tcData, @NonNull Map<String, GDPRPurposeGrants> grants) {
        this.uuid = uuid;
        this.euconsent = euconsent;
        this.acceptedCategories = acceptedCategories;
        this.tcData = tcData;
        this.grants = grants;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    @NonNull
    public String getEuconsent() {
        return euconsent;
    }

    @NonNull
    public List<String> getAcceptedCategories() {
        return acceptedCategories;
    }

    @NonNull
    public Map<String, Object> getTcData() {
        return tcData;
    }

    @NonNull
    public Map<String, GDPRPurposeGrants> getGrants() {
        return grants;
    }
}
