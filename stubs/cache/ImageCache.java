package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for the in-app messaging SDK's image memory cache (not served): bitmaps by key, bounded by their byte size
 * (app.holder.StateHolder kind 20 sizes it at min(10 MiB, max heap / 8)).
 */
public final class ImageCache {
    public final Object owner;

    public final LruCache<String, Bitmap> cache;

    public ImageCache(Object owner, int maxSize, int kind) {
        this.owner = owner;
        this.cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
