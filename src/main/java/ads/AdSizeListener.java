package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.j_2;

import org.prebid.mobile.addendum.AdViewUtils;

/**
 * Keeps the non-null ad view it was created for.
 */
public final class AdSizeListener implements AdViewUtils.PbFindSizeListener {

    @NonNull
    public final j_2 adView;

    public AdSizeListener(@NonNull j_2 adView) {
        this.adView = adView;
    }
}
