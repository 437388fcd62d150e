package views;

import android.view.View;

/**
 * Rounds a view's corners by the given radius; zero turns the rounding off.
 */
public interface CornerRounding {

    void applyCornerRadius(View view, float radius);
}
