// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The GDPR part of the consents.
package com.lorrefen.cmplibrary.model.exposed;

import androidx.annotation.NonNull;

public final class SPGDPRConsent {

    @NonNull
    private final GDPRConsent consent;

    public SPGDPRConsent(@NonNull GDPRConsent consent) {
        this.consent = consent;
    }

    @NonNull
    public GDPRConsent getConsent() {
        return consent;
    }
}
