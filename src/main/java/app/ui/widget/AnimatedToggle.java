package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Two-state Lottie button (favourite, subscribe). The selected state is shown at the end frame,
 * the unselected one at frame 0; a click toggles it, plays the animation up to the end frame and
 * tells the interaction listener.
 */
public abstract class AnimatedToggle extends AnimatedSwitchBase {

    /**
     * Told when the user toggles the button.
     */
    public interface InteractionListener {
        void onFavoriteToggled(AnimatedToggle button, boolean enabled);
    }

    public final int selectedFrame;
    public final int endFrame;
    public InteractionListener interactionListener;

    public AnimatedToggle(Context context, AttributeSet attrs, int selectedFrame, int endFrame) {
        super(context, attrs);
        this.selectedFrame = selectedFrame;
        this.endFrame = endFrame;
        animationView.setAnimation(getAnimationRes());
        setOnClickListener(v -> {
            boolean enabled = !isSelected();
            setSelectedState(enabled, true, false);
            if (interactionListener != null) {
                interactionListener.onFavoriteToggled(this, enabled);
            }
        });
    }

    public abstract int getAnimationRes();

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Shows the state; animate plays the change. The callers' third argument (true where they show
     * a loaded state) tells no listener: only a tap does.
     */
    public void setSelectedState(boolean selected, boolean animate, boolean shown) {
        setSelected(selected);
        animationView.cancelAnimation();
        if (selected && animate) {
            animationView.setMinAndMaxFrame(0, endFrame);
            animationView.setFrame(0);
            animationView.playAnimation();
        } else {
            animationView.setMinAndMaxFrame(0, endFrame);
            animationView.setFrame(selected ? selectedFrame : 0);
        }
    }

    public void setFavoriteState(boolean favorite, boolean animate, boolean shown) {
        setSelectedState(favorite, animate, shown);
    }
}
