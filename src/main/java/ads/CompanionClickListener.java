/*
 * Forwards a companion ad slot click to the host, passing the host's current ad as the clicked ad.
 */
package ads;

import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;

public final class CompanionClickListener implements CompanionAdSlot.ClickListener {

    public final ImaAdHandler host;


    public CompanionClickListener(ImaAdHandler host) {
        this.host = host;
    }


    @Override
    public final void onCompanionAdClick() {
        host.onAdClicked(host.currentAd);
    }
}
