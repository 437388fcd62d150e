/*
 * Holds image cache and download counters and builds snapshots from them, together with the
 * cache's current and maximum size. Construction starts a background stats thread. Its looper
 * drives both a handler that holds this tracker and a second handler that receives one message
 * after 1000 ms.
 */
package image.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.LruCache;

import app.bridge.Adapter;
import app.handler.MessageHandler;
import looper.LooperHandler;

public final class StatsTracker {

    public final Adapter cache;
    public final MessageHandler handler;

    public long hitCount;
    public long missCount;
    public long totalDownloadBytes;
    public long totalOriginalBytes;
    public long totalTransformedBytes;
    public long averageDownloadBytes;
    public long averageOriginalBytes;
    public long averageTransformedBytes;
    public int downloadCount;
    public int originalCount;
    public int transformedCount;

    public StatsTracker(Adapter cache) {
        this.cache = cache;
        this.handler = handler();
    }

    public StatsSnapshot snapshot() {
        Adapter c = cache;
        // The cache adapter's target must be an LruCache for these casts to work; each snapshot is
        // stamped with the current time.
        return new StatsSnapshot(((LruCache) c.target).maxSize(), ((LruCache) c.target).size(),
                hitCount, missCount, totalDownloadBytes, totalOriginalBytes, totalTransformedBytes,
                averageDownloadBytes, averageOriginalBytes, averageTransformedBytes, downloadCount, originalCount, transformedCount,
                System.currentTimeMillis());
    }

    private MessageHandler handler() {
        HandlerThread thread = new HandlerThread("Picasso-Stats", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        Handler flushHandler = new LooperHandler(thread.getLooper(), 6);
        flushHandler.sendMessageDelayed(flushHandler.obtainMessage(), 1000L);

        return new MessageHandler(thread.getLooper(), this, 9);
    }
}
