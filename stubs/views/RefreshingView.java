package views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for a view of outside code that refreshes itself on a posted action (not served); app.layout.SuspendTask
 * posts ViewAction(view, 3) to it.
 */
public class RefreshingView extends FrameLayout {
    public RefreshingView(Context context) {
        super(context);
    }
}
