/*
 * Swaps two views around an animation, with the visible flag choosing the step. When true, the
 * start makes hiddenView visible and hides shownView at zero alpha. When false, the end hides
 * hiddenView and shows shownView at full alpha.
 */
package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityFadeListener extends AnimatorListenerAdapter {
    public final Object hiddenView;
    public final Object shownView;
    /**
     * Not final and read at each callback, so changing it between start and end changes which step
     * runs.
     */
    public boolean visible;

    public VisibilityFadeListener(boolean visible, View hiddenView, View shownView) {
        this.visible = visible;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
    }

    /**
     * Adds nothing to the adapter's empty behaviour, and the platform still calls onAnimationEnd
     * after a cancel.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.visible) {
            ((View) this.hiddenView).setVisibility(View.INVISIBLE);
            View view = (View) this.shownView;
            view.setAlpha(1.0f);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.visible) {
            ((View) this.hiddenView).setVisibility(View.VISIBLE);
            View view = (View) this.shownView;
            view.setAlpha(0.0f);
            view.setVisibility(View.INVISIBLE);
        }
    }
}
