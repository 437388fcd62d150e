package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rectangle with rounded corners of the given radius in pixels; mode tells
 * whether the radius was given in pixels (0) or converted from dp (1).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final Object owner;
    public final float radius;
    public final int mode;

    public RoundedOutlineProvider(Object owner, float radius, int mode) {
        this.owner = owner;
        this.radius = radius;
        this.mode = mode;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
