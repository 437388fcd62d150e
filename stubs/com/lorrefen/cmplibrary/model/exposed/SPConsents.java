// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The consents of all campaigns.
package com.lorrefen.cmplibrary.model.exposed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SPConsents {

    @Nullable
    private final SPGDPRConsent gdpr;

    public SPConsents(@Nullable SPGDPRConsent gdpr) {
        this.gdpr = gdpr;
    }

    @Nullable
    public SPGDPRConsent getGdpr() {
        return gdpr;
    }

    @NonNull
    @Override
    public String toString() {
        return "SPConsents(gdpr=" + (gdpr == null ? null : gdpr.getConsent().getUuid()) + ")";
    }
}
