package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window inset handling of the main screen, whose content draws behind the system bars: kind 12
 * keeps the root's content above the navigation bar, kind 13 keeps the preroll ad container inside
 * both system bars.
 */
public final class InsetsListeners implements OnApplyWindowInsetsListener {

    public final int kind;

    public InsetsListeners(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (kind == 13) {
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        } else {
            view.setPadding(bars.left, 0, bars.right, bars.bottom);
        }
        return insets;
    }
}
