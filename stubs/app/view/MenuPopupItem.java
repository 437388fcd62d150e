package app.view;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stand-in for appcompat's cascading menu entry (package-private in appcompat): one shown menu window.
 */
public final class MenuPopupItem {
    public final ListPopupWindow window;

    public MenuPopupItem(ListPopupWindow window) {
        this.window = window;
    }
}
