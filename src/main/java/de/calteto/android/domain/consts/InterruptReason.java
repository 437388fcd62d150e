/*
 * Interruption reasons, each carrying its own fixed tracking string.
 */
package de.calteto.android.domain.consts;

import androidx.annotation.NonNull;

import app.tracking2.TrackingNamed;

public enum InterruptReason implements TrackingNamed {

    SKIP_CLICKED("skip_button"),
    PURCHASE("purchase");

    /**
     * The tracking name is set per constant, so SKIP_CLICKED reports "skip_button" whatever the
     * constant is called.
     */
    private final String mName;

    InterruptReason(String name) {
        mName = name;
    }

    @NonNull
    @Override
    public String getTrackingName() {
        return mName;
    }
}
