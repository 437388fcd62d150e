/*
 * Copies the four values of a platform BackEvent into final fields when it is built. Each value is
 * read through the BackEventHelper singleton, so later code can use the copy without touching the
 * platform type. toString renders all four fields in declaration order for logging.
 */
package androidx.activity;

import android.window.BackEvent;

import app.di.Preconditions;
import text.StringFormatter;

public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        // A null backEvent fails here, before any helper getter reads from it.
        Preconditions.checkParameterNotNull(backEvent, "backEvent");
        BackEventHelper helper = BackEventHelper.INSTANCE;
        float touchX = helper.getTouchX(backEvent);
        float touchY = helper.getTouchY(backEvent);
        float progress = helper.getProgress(backEvent);
        int swipeEdge = helper.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{");
        sb.append("touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        return StringFormatter.finish(sb, this.swipeEdge, '}');
    }
}
