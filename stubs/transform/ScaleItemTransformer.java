// Stand-in for DiscreteScrollView's ScaleTransformer (com.yarolegovich:discrete-scrollview), which the
// registry does not serve; written from the app's callers (P4).
package transform;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Scales each carousel item by its distance from the centre: the centred item (position 0) gets
 * minScale + maxMinDiff, items one place or more away get minScale, and those between are scaled
 * in proportion.
 */
public final class ScaleItemTransformer implements DiscreteScrollItemTransformer {

    public float minScale = 0.8f;
    public float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closeness;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
