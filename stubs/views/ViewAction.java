package views;

import android.view.View;

/**
 * Stand-in for a posted view action of outside code (not served): lays the view out and redraws it.
 */
public final class ViewAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestLayout();
        view.invalidate();
    }
}
