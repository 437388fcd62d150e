/*
 * Three hooks for a bitmap load: a placeholder drawable, a loaded bitmap with its LoadedFrom
 * source, or an exception with an error drawable.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap, LoadedFrom from);

    void onBitmapFailed(Exception e, Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
