package image;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the in-app messaging SDK's image load of one view (not served): app.holder.StateHolder keeps one per view and
 * cancels the previous one. The stand-in loads nothing; execute() only marks it started.
 */
public class ImageLoadTask {
    public final Object loader;
    public final Context context;
    public final Object cacheHolder;
    public final WeakReference<ImageView> viewRef;
    public final ImageRequestOptions request;
    public final Object options;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public final Cancelable cancelable = new Cancelable();

    public ImageLoadTask(Object loader, Context context, Object cacheHolder, ImageView view, ImageRequestOptions request,
            Object options) {
        this.loader = loader;
        this.context = context;
        this.cacheHolder = cacheHolder;
        this.viewRef = new WeakReference<>(view);
        this.request = request;
        this.options = options;
    }

    public void execute() {
        cancelable.started.set(true);
    }

    /** The cancellation flag of the load. */
    public static final class Cancelable {
        final AtomicBoolean started = new AtomicBoolean();
        final AtomicBoolean cancelled = new AtomicBoolean();

        public void cancel() {
            cancelled.set(true);
        }

        public boolean isCancelled() {
            return cancelled.get();
        }
    }
}
