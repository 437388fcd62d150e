package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion for views.
 */
public final class ViewModelUtils
{
    private ViewModelUtils()
    {
    }

    /**
     * Density-independent pixels as pixels of the context's display.
     */
    public static float dpToPx( float dp, Context context )
    {
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics() );
    }
}
