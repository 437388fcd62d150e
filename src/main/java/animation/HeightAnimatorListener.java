package animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets the view's height to the animated int value on every frame; kind is kept for the callers
 * that create it with one.
 */
public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int kind;

    public HeightAnimatorListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
