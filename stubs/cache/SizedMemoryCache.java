/* Stand-in for an image library's memory cache (an android.util.LruCache sized in bytes, a seventh of the memory class; the library is not served), as app/bridge/Adapter kind 13 builds it. */
package cache;

import android.util.LruCache;

public class SizedMemoryCache extends LruCache<String, Object> {
    public final Object owner;

    public SizedMemoryCache(Object owner, int maxSize, int kind) {
        super(maxSize);
        this.owner = owner;
    }
}
