// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. Whether a vendor is granted, and for which purposes.
package com.lorrefen.cmplibrary.model.exposed;

import androidx.annotation.NonNull;

import java.util.Map;

public final class GDPRPurposeGrants {

    private final boolean granted;
    @NonNull
    private final Map<String, Boolean> purposeGrants;

    public GDPRPurposeGrants(boolean granted, @NonNull Map<String, Boolean> purposeGrants) {
        this.granted = granted;
        this.purposeGrants = purposeGrants;
    }

    public boolean getGranted() {
        return granted;
    }

    @NonNull
    public Map<String, Boolean> getPurposeGrants() {
        return purposeGrants;
    }

    @NonNull
    @Override
    public String toString() {
        return "GDPRPurposeGrants(granted=" + granted + ", purposeGrants=" + purposeGrants + ")";
    }
}
