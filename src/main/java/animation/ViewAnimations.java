package animation;

/**
 * Shared state of the view animations: the animation mode (0 animates).
 */
public final class ViewAnimations {
    public static int mode;

    private ViewAnimations() {
    }
}
