/*
 * Looper thread built in one of two ways: the no-argument form uses a fixed name at background
 * priority, while the named form keeps the default priority and tags the thread's network traffic.
 */
package image.loader;

import android.net.TrafficStats;
import android.os.HandlerThread;
import android.os.Process;

public final class DispatcherThread extends HandlerThread {

    public final int threadKind;

    public DispatcherThread() {
        super("Picasso-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
        threadKind = 0;
    }
    public DispatcherThread(String name) {
        super(name);
        threadKind = 1;
    }

    @Override
    public void run() {
        switch (threadKind) {
            case 1:
                // The named form sets the TrafficStats tag before the looper starts, so every
                // message this thread handles runs under that tag.
                TrafficStats.setThreadStatsTag(11797);
                super.run();
                break;
            default:
                super.run();
                break;
        }
    }
}
