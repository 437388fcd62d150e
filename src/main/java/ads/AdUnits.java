package ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

import java.util.Locale;

import app.ads.AdPlacement;

/**
 * The ad unit of a display placement: its ad manager path, its size (by the placement's layout:
 * 2 a medium rectangle, 3 and 4 a banner) and its Prebid config id. The ad server can't be had
 * here (the ad SDK stand-in answers every request with no fill), so the paths are stand-ins named
 * after the placement; with ad testing on, every placement uses one test unit.
 */
public final class AdUnits {

    private AdUnits() {
    }

    public static AdViewHolder createAdViewHolder(Context context, AdPlacement placement, boolean adTesting) {
        String name = placement.name().toLowerCase(Locale.ROOT);
        String path = adTesting ? "/stand-in/test/banner" : "/stand-in/" + name;
        AdSize size = placement.slots == 2 ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER;
        return new AdViewHolder(path, size, "stand-in-" + name);
    }
}
