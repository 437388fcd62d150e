/*
 * Holds one HandlerScheduler bound to the main looper, shared by all callers.
 */
package rxscheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadSchedulers {
    public static final HandlerScheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
