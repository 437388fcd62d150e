package callbacks;

/**
 * The screen that shows the bottom player for what its rows play: it can fold the player away or
 * reset it.
 */
public interface PlayerCallbacks {

    void collapsePlayer();

    void resetPlayer();
}
