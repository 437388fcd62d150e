/*
 * Implements Prebid's find-size listener and keeps the non-null ad manager view it was created for
 * in a public final field.
 */
package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.prebid.mobile.addendum.AdViewUtils;

public final class AdSizeListener implements AdViewUtils.PbFindSizeListener {

    @NonNull
    public final AdManagerAdView adView;

    public AdSizeListener(@NonNull AdManagerAdView adView) {
        this.adView = adView;
    }
}
