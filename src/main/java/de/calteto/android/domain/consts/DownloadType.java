/*
 * Two download kinds whose tracking name is the lowercase constant name, so AUTO reports "auto".
 */
package de.calteto.android.domain.consts;

import androidx.annotation.NonNull;

import app.tracking2.TrackingNamed;

import java.util.Locale;

public enum DownloadType implements TrackingNamed {
    AUTO, MANUAL;

    @NonNull
    @Override
    public String getTrackingName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
