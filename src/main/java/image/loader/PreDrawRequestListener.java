/*
 * Postpones an image request until its ImageView has been laid out. It follows attach state and
 * listens for pre-draw passes while the view is attached. On the first pass with a positive width
 * and height, it removes both listeners, marks the creator non-deferred, sizes it to the view and
 * starts the load. The view is held weakly, so a discarded view is not kept alive.
 */
package image.loader;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class PreDrawRequestListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final RequestCreator creator;
    public final WeakReference<ImageView> viewRef;
    public BrowseNodeFetcher callback;

    public PreDrawRequestListener(RequestCreator creator, ImageView view, BrowseNodeFetcher callback) {
        this.creator = creator;
        viewRef = new WeakReference<>(view);
        this.callback = callback;

        view.addOnAttachStateChangeListener(this);
        // An already attached view has a window token, so the pre-draw listener is added at once.
        if (view.getWindowToken() != null) {
            onViewAttachedToWindow(view);
        }
    }

    @Override
    public boolean onPreDraw() {
        ImageView view = viewRef.get();
        if (view == null) {
            return true;
        }

        ViewTreeObserver observer = view.getViewTreeObserver();
        if (!observer.isAlive()) {
            return true;
        }

        int width = view.getWidth();
        int height = view.getHeight();

        // A zero size means layout has not happened yet; the listener waits for a later pass.
        if (width <= 0 || height <= 0) {
            return true;
        }

        view.removeOnAttachStateChangeListener(this);
        observer.removeOnPreDrawListener(this);
        viewRef.clear();

        creator.deferred = false;

        creator.resizeBuilder.resize(width, height);
        creator.into(view, callback);

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
