/*
 * Stateless wrapper over the platform BackEvent that builds one from four values and reads each
 * value back. Every getter rejects a null argument before delegating. It is shared through one
 * INSTANCE.
 */
package androidx.activity;

import android.window.BackEvent;

import app.di.Preconditions;

public final class BackEventHelper {
    /**
     * The class holds no state, so one shared instance serves every caller, such as the
     * BackEventCompat constructor.
     */
    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public final BackEvent createBackEvent(final float touchX, final float touchY, final float progress, final int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(BackEvent backEvent) {
        Preconditions.checkParameterNotNull(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        Preconditions.checkParameterNotNull(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        Preconditions.checkParameterNotNull(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        Preconditions.checkParameterNotNull(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
