/*
 * Lists the banner and ad placements that can be reported, each with the lowercase name sent to
 * tracking. For example SPONSORED_BANNER reports as sponsored_station.
 */
package app.tracking3;

import app.tracking2.TrackingNamed;

public enum BannerType implements TrackingNamed {
    PREROLL("preroll"),
    SPONSORED_BANNER("sponsored_station"),
    PROMO_BANNER("promo_banner"),
    PROMO_TEASER("promo_teaser"),
    MREC("mrec"),
    MREC_OVERLAY("mrec_overlay");

    public final String trackingName;

    BannerType(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public final String getTrackingName() {
        return this.trackingName;
    }
}
