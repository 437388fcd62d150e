/*
 * Margin layout parameters extended with a float maximum width, a float maximum height and a
 * gravity, read from XML attributes or given directly.
 */
package app.layout3;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.res.Styleables;

public final class MaxSizeLayoutParams extends ViewGroup.MarginLayoutParams {

    public float maxWidth = 0.0f, maxHeight = 0.0f;

    /**
     * Stays -1 when the gravity attribute is absent or a non-XML constructor is used.
     */
    public int gravity = -1;

    public MaxSizeLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.maxSizeLayout);
        // Attribute indices within the styleable array
        this.maxWidth = a.getFloat(4, 0);
        this.maxHeight = a.getFloat(3, 0);
        this.gravity = a.getInt(0, -1);
        // The TypedArray is returned for reuse here, so it must not be read after this call.
        a.recycle();
    }

    @Override
    public final String toString() {
        // Gravity and margins are left out of this string.
        return String.format(
                "LayoutParams{ width = %d, height = %d, maxWidth = %.2f, maxHeight = %.2f",
                width, height, maxWidth, maxHeight
        );
    }

    public MaxSizeLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * The percent arguments are stored as maxWidth and maxHeight; the other non-XML constructors
     * leave both at 0.
     */
    public MaxSizeLayoutParams(float widthPercent, float heightPercent, int width, int height) {
        super(width, height);
        maxWidth = widthPercent;
        maxHeight = heightPercent;
    }

    /**
     * Only the size of the source is copied; maxima and gravity keep their defaults.
     */
    public MaxSizeLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
