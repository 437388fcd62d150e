package iol.session;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The one thread the measurement work runs on, in the order it was submitted. Work submitted
 * before the thread runs waits in IolSession.pendingEvents.
 */
public final class TrackingThread extends Thread {

    public volatile Handler handler;

    public TrackingThread() {
        super("IOLTrackingThread");
    }

    @Override
    public final void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new Handler(Looper.myLooper());
            List pending;
            synchronized (IolSession.pendingEvents) {
                pending = new ArrayList(IolSession.pendingEvents);
                IolSession.pendingEvents.clear();
            }
            for (Object task : pending) {
                handler.post((Runnable) task);
            }
        }
        Looper.loop();
    }

    /** Runs task on this thread after the work already submitted. */
    public final void submit(Runnable task) {
        synchronized (this) {
            if (handler == null) {
                IolSession.pendingEvents.add(task);
                return;
            }
        }
        handler.post(task);
    }
}
