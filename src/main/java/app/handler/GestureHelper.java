/*
 * Wraps a holder built from a context and a gesture listener, and forwards each touch event to the
 * platform GestureDetector kept in that holder's detector field.
 */
package app.handler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.version.DispatchHolder;

public final class GestureHelper {
    public final DispatchHolder gestureDetector;

    public GestureHelper(Context context, GestureDetector.SimpleOnGestureListener listener) {
        this.gestureDetector = new DispatchHolder(context, listener);
    }

    public final void handleTouchEvent(MotionEvent event) {
        ((GestureDetector) this.gestureDetector.detector).onTouchEvent(event);
    }
}
