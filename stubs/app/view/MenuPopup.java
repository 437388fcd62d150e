package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Stand-in for appcompat's cascading menu popup (package-private in appcompat): the windows it shows and the
 * anchor they were shown at; LayoutListener kind 0 re-shows them after a layout pass, AttachStateListener kind 0
 * unhooks the layout listener from the anchor's tree observer.
 */
public class MenuPopup {
    public final ArrayList<MenuPopupItem> showingMenus = new ArrayList<>();

    public View shownAnchorView;

    public ViewTreeObserver treeObserver;

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public boolean isShowing() {
        return showingMenus.size() > 0 && showingMenus.get(0).window.isShowing();
    }

    public void dismiss() {
        for (MenuPopupItem item : new ArrayList<>(showingMenus)) {
            item.window.dismiss();
        }
        showingMenus.clear();
    }
}
