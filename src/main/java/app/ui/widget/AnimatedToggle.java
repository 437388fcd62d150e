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
            setSelectedState(enabled, true, true);
        });
    }

    public abstract int getAnimationRes();

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * Shows the state; animate plays the change, notify tells the interaction listener.
     */
    public void setSelectedState(boolean selected, boolean animate, boolean notify) {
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
        if (notify && interactionListener != null) {
            interactionListener.onFavoriteToggled(this, selected);
        }
    }

    public void setFavoriteState(boolean favorite, boolean animate, boolean notify) {
        setSelectedState(favorite, animate, notify);
    }
}
