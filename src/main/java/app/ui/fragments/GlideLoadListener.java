/*
 * Glide request listener that delivers a loaded image to one of three destinations chosen by its
 * kind number. The first constructor takes the destination and the artwork URI for kinds 0 and 1;
 * the second builds kind 2 around a PlaybackNotificationManager and the PLAYBACK channel type.
 * Kinds 0 and 1 pass the drawable through showDrawable, which swaps it into an ImageSwitcher on
 * the UI thread. Kind 2 gives the notification manager the loaded bitmap, or the default station
 * bitmap when loading fails. Every callback returns false, so Glide still goes on to apply the
 * result to its target.
 */
package app.ui.fragments;

import app.di.Preconditions;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageSwitcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.notification.NotificationChannelType;
import app.notification.PlaybackNotificationManager;
import app.ui2.MainThreadHandler;
import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.getpodcast.R;

// kind 0: artwork for the sticky player, kind 1: artwork for an image switcher, kind 2: notification artwork
public final class GlideLoadListener implements RequestListener {
    /**
     * Destination: a StickyPlayerFragment for kind 0, an ImageSwitcher for kind 1, a
     * NotificationChannelType for kind 2.
     */
    public final Object extra;
    public final int kind;
    /**
     * The artwork URI from the first constructor, the PlaybackNotificationManager for kind 2; the
     * kind 2 paths cast it to that class, so kind 2 has to come from the second constructor.
     */
    public final Object payload;

    public GlideLoadListener(Object extra, Uri artworkUri, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.payload = artworkUri;
    }

    public final boolean showDrawable(Drawable d, Object model, Target target, DataSource dataSource) {
        switch (this.kind) {
            case 0: {
                StickyPlayerFragment playerFragment = (StickyPlayerFragment) this.extra;
                if (playerFragment.getActivity() != null) {
                    Uri uri = (Uri) payload;

                    // The URI and the drawable are set together on the UI thread, so
                    // the switcher's tag always names the artwork shown. Nothing happens once the
                    // fragment is detached.
                    playerFragment.getActivity().runOnUiThread(() -> {
                        ((ImageSwitcher) playerFragment.binding.M).setTag(uri);
                        ((ImageSwitcher) playerFragment.binding.M).setImageDrawable(d);
                    });
                }
                return false;
            }
            // Every kind but 0 lands here and takes extra as an ImageSwitcher; posting to the
            // main-thread handler makes the swap happen on that thread whichever thread called.
            default: {
                Preconditions.checkNotNullParameter(model, "model");
                Preconditions.checkNotNullParameter(target, "target");
                Preconditions.checkNotNullParameter(dataSource, "dataSource");

                Handler handler = MainThreadHandler.handler.getValue();
                ImageSwitcher switcher = (ImageSwitcher) extra;
                handler.post(() -> switcher.setImageDrawable(d));
                return false;
            }
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Kinds 0 and 1 cast the resource to a Drawable and kind 2 to a Bitmap, so each request
        // must load the type its kind expects.
        switch (this.kind) {
            case 0:
                showDrawable((Drawable) resource, model, target, dataSource);
                return false;
            case 1:
                showDrawable((Drawable) resource, model, target, dataSource);
                return false;
            default:
                Bitmap bitmap = (Bitmap) resource;
                Preconditions.checkNotNullParameter(model, "model");
                Preconditions.checkNotNullParameter(target, "target");
                Preconditions.checkNotNullParameter(dataSource, "dataSource");
                PlaybackNotificationManager.updateNotificationBitmap((PlaybackNotificationManager) this.payload, bitmap, (NotificationChannelType) this.extra);
                return false;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Kinds 0 and 1 do nothing themselves on failure, while kind 2 still updates the
        // notification with the ic_station_default drawable decoded as a bitmap.
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                Preconditions.checkNotNullParameter(target, "target");
                return false;
            default:
                Preconditions.checkNotNullParameter(target, "target");
                PlaybackNotificationManager notificationManager = (PlaybackNotificationManager) this.payload;
                PlaybackNotificationManager.updateNotificationBitmap(notificationManager, BitmapFactory.decodeResource(notificationManager.context.getResources(), R.drawable.ic_station_default), (NotificationChannelType) this.extra);
                return false;
        }
    }

    /**
     * Builds kind 2 for playback notification artwork; no artwork URI is kept.
     */
    public GlideLoadListener(PlaybackNotificationManager notificationManager) {
        this.kind = 2;
        this.payload = notificationManager;
        this.extra = NotificationChannelType.PLAYBACK;
    }
}
