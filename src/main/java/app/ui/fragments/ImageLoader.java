package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;

import de.calteto.getpodcast.R;
import device.DeviceUtils;

/**
 * Loads logos and cover art through Glide, and answers the flavour questions the screens ask
 * (ad-free, prime, measurement). This build is the flavour with ads: every flavour check answers
 * false; prime is what billing last reported.
 */
public final class ImageLoader
{
    /**
     * The flavour of this build. The ad-free flavour turns off ads, ad banners and measurement.
     */
    public static final boolean AD_FREE_FLAVOR = false;

    /**
     * Radius of the blurred background behind the full-screen player, in pixels (the largest that
     * the blur accepts).
     */
    public static final int BLUR_RADIUS = 25;

    private ImageLoader()
    {
    }

    public static boolean isAdFreeFlavor()
    {
        return AD_FREE_FLAVOR;
    }

    /**
     * Ads are off in the ad-free flavour. The answer never changes while the app runs, so the
     * player can ask it once when built and again when preparing.
     */
    public static boolean isAdsDisabled()
    {
        return AD_FREE_FLAVOR;
    }

    /**
     * Whether ad banners stay hidden for good, so nothing has to follow the billing state.
     */
    public static boolean isHidingTime()
    {
        return AD_FREE_FLAVOR;
    }

    /**
     * Measurement is set up in the flavour with ads only.
     */
    public static boolean isDisabled()
    {
        return AD_FREE_FLAVOR;
    }

    /**
     * The user holds prime, as billing last reported it.
     */
    public static boolean isPrime()
    {
        return DeviceUtils.isPrimeUser();
    }

    public static int getBlurRadius( Context context )
    {
        return BLUR_RADIUS;
    }

    /**
     * The options every logo is loaded with: kept in the disk cache once fetched, and centred.
     */
    public static RequestOptions requestOptions( Context context )
    {
        return new RequestOptions()
                .diskCacheStrategy( DiskCacheStrategy.AUTOMATIC )
                .centerInside();
    }

    /**
     * A request for the image at url, for the caller to size and put into a view. A null url
     * gives a request that fails to the view's placeholder.
     */
    public static RequestBuilder<Drawable> load( Context context, String url )
    {
        return Glide.with( context ).load( url ).apply( requestOptions( context ) );
    }

    public static void load( Context context, ImageView view, String url )
    {
        load( context, url ).into( view );
    }

    public static RequestBuilder<Drawable> loadImage( Context context, String url )
    {
        return load( context, url );
    }

    public static void loadImage( Context context, ImageView view, String url )
    {
        load( context, view, url );
    }

    /**
     * The "no network" snackbar of the host activity: the message stays until the caller dismisses it (when the
     * network is back or the activity pauses). MainActivity passes 1 for a station, 2 for other media.
     */
    public static Snackbar createNoNetworkSnackbar( Activity activity, CoordinatorLayout root, int mediaKind )
    {
        int message = mediaKind == 1 ? R.string.no_network_station : R.string.no_network_media;
        return Snackbar.make( root, activity.getString( message ), Snackbar.LENGTH_INDEFINITE );
    }
}
