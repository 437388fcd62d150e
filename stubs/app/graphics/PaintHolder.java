package app.graphics;

import android.graphics.Paint;

/**
 * Stand-in for the UI toolkit's graphics internals (not served), as app.layout.OutlineWrapper uses them to set up its outline paint: holds an anti-aliased platform paint.
 */
public final class PaintHolder {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
