/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve: requests are built as the app builds them, and every load answers "no fill" (no ad service can be had here), so the app runs its no-ad path. */
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }

    CharSequence getText(String assetName);
    NativeAd.Image getImage(String assetName);
    String getCustomFormatId();
    void recordImpression();
    void performClick(String assetName);
    void destroy();
}
