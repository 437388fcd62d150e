package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stand-in for appcompat's standard menu popup (package-private in appcompat): its window and the anchor it
 * was shown at; LayoutListener kind 1 re-shows it after a layout pass, AttachStateListener kind 1 unhooks the
 * layout listener from the anchor's tree observer.
 */
public class ListPopup {
    public final ListPopupWindow popupWindow;

    public View shownAnchorView;

    public ViewTreeObserver treeObserver;

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public ListPopup(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
