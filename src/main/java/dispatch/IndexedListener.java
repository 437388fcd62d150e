package dispatch;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import org.prebid.mobile.OnCompleteListener;
import org.prebid.mobile.ResultCode;

import ads.AdViewHolder;
import ads.BannerAdLoader;
import logging.Logging;

/**
 * Hears the end of a banner's header bidding (kind 8): whatever the result, the banner is then
 * loaded with the request, which now carries the bids that were found (the first commit's
 * app.transport.EventStoreTask.onComplete, which is out of the build).
 */
public final class IndexedListener implements OnCompleteListener {

    public final BannerAdLoader loader;
    public final AdViewHolder viewHolder;
    public final AdManagerAdRequest request;
    public final int kind;

    public IndexedListener(BannerAdLoader loader, AdViewHolder viewHolder, AdManagerAdRequest request, int kind) {
        this.loader = loader;
        this.viewHolder = viewHolder;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onComplete(ResultCode resultCode) {
        Logging.log.tag("PrebidController");
        Logging.log.debug("loadPrebid onComplete with resultCode = [%s]", resultCode);
        loader.prebidLoading = false;
        // the ad unit (with its Prebid config id) and Prebid's answer are kept before the banner loads
        loader.adConfig = viewHolder;
        loader.adTag = resultCode.name();
        if (loader.adManagerView != null) {
            loader.adManagerView.loadAd(request);
        }
    }
}
