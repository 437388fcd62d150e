/*
 * Base for handlers that load a Request, with helpers for bitmap decoding. createBitmapOptions
 * prepares decode options, and computeSampleSize turns a measured image size and a target size
 * into a downsampling factor. By default a handler has no retries and reports no network support.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

public abstract class RequestHandler {

    public abstract boolean canHandle(Request data);

    public abstract com.google.android.gms.cloudmessaging.l_2 load(Request request, int networkPolicy)
            throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean supportsNetwork(NetworkInfo info) {
        return false;
    }

    /** Lazily create {@link android.graphics.BitmapFactory.Options} based in given {@code request}, only instantiating them if needed. */
    public static BitmapFactory.Options createBitmapOptions(Request data) {
        // When a target size is set, the first decode reads only bounds; with no size, no config
        // and no purgeable flag, null is returned.
        final boolean justBounds = data.hasSize();
        final boolean hasConfig = data.config != null;
        final boolean purgeable = data.purgeable;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig || purgeable) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            options.inInputShareable = purgeable;
            options.inPurgeable = purgeable;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        return options;
    }

    public static void computeSampleSize(int requestWidth, int requestHeight, int width, int height, BitmapFactory.Options options, Request request) {
        int sampleSize = 1;
        // Example: a 4000x3000 image into 1000x1000 gives ratios of 4 wide and 3 high, so
        // centerInside takes 4 and any other request takes 3. An image within both bounds keeps 1,
        // and a zero request side uses only the other ratio.
        if (height > requestHeight || width > requestWidth) {
            final int widthRatio;
            final int heightRatio;
            if (requestHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) requestWidth);
            } else if (requestWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) requestHeight);
            } else {
                heightRatio = (int) Math.floor((float) height / (float) requestHeight);
                widthRatio = (int) Math.floor((float) width / (float) requestWidth);
                sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Clears bounds-only mode so the next decode with these options reads pixels.
        options.inJustDecodeBounds = false;
    }
}
