/*
 * Recomputes the main activity's sliding panel anchor height whenever a watched view's layout
 * changes. Both index values do the same work and differ only in the debug message naming the
 * view: index 0 logs the bottom container, and any other index logs the sticky player fragment.
 */
package app.radio.ui;

import android.view.View;

import app.di.Preconditions;

import logging.Logger2;
import logging.Logging;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int index;
    public final MainActivity instance;

    public LayoutChangeListener(MainActivity activity_, int index) {
        this.index = index;
        this.instance = activity_;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.index) {
            case 0:
                {
                    MainActivity optListener = this.instance;
                    Preconditions.checkParameter(optListener, "this$0");
                    Logger2 logger = Logging.forest;
                    logger.tag("MainActivity");
                    logger.debug("bottomContainer onLayoutChange");
                    // The new and old bounds are not used, so this runs on every layout pass, even
                    // when the size did not change.
                    optListener.updateSlidingPanelAnchorHeight();
                    return;
                }
            default:
                {
                    MainActivity bufferStartListener = this.instance;
                    Preconditions.checkParameter(bufferStartListener, "this$0");
                    Logger2 logger = Logging.forest;
                    logger.tag("MainActivity");
                    logger.debug("stickyPlayerFragment onLayoutChange");
                    bufferStartListener.updateSlidingPanelAnchorHeight();
                    return;
                }
        }
    }
}
