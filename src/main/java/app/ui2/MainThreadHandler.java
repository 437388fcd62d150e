package app.ui2;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One handler on the main looper, created on first use and shared by callers that post UI work
 * from background callbacks.
 */
public final class MainThreadHandler {
    public static final Lazy<Handler> handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    private MainThreadHandler() {
    }
}
