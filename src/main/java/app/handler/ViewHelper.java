package app.handler;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/**
 * View helpers of the screens.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Sets the view's insets listener and asks for the insets to be applied again. */
    public static void attachInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        ViewCompat.requestApplyInsets(view);
    }
}
