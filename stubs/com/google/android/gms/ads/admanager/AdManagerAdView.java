/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve: requests are built as the app builds them, and every load answers "no fill" (no ad service can be had here), so the app runs its no-ad path. */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdManagerAdView extends FrameLayout {
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;
    private String adUnitId;
    private AdSize adSize;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) { this.adListener = listener; }
    public AdListener getAdListener() { return adListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidEventListener = listener; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdSizes(AdSize... adSizes) { this.adSize = adSizes.length > 0 ? adSizes[0] : null; }
    public AdSize getAdSize() { return adSize; }

    /** Answers "no fill" on the main thread, as no ad service can be reached. */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void pause() { }
    public void resume() { }
    public void destroy() { adListener = null; }
}
