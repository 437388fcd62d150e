package zendesk.belvedere;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for Zendesk Belvedere's keyboard helper (shrunk name e0), whose layout callback R8 merged
 * into app.ui.fragments.GlobalLayoutHandler (its keyboard kind). Zendesk is not served; only the
 * members GlobalLayoutHandler uses.
 */
public class e0_2 {
    /** The keyboard height seen last. */
    public int c;
    /** Told when the keyboard height changes (the image stream popup). */
    public d0_2 t;
    /** WeakReferences to the c0_2 keyboard listeners. */
    public final ArrayList d = new ArrayList();

    /** The keyboard height: the part of the window's root view below the visible display frame. */
    public static int a(e0_2 helper, Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getHeight() - visible.bottom;
    }

    public int getKeyboardHeight() {
        return c;
    }
}
