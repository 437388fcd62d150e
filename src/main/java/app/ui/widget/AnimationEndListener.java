package app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Rewinds a one-shot Lottie animation (share, player action) to its first frame when it ends, so
 * the next click plays it again from the start. Mode 0 leaves the last frame shown.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final LottieAnimationView view;
    public final int mode;

    public AnimationEndListener(LottieAnimationView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode != 0) {
            view.setProgress(0f);
        }
    }
}
