package callbacks;

/**
 * Told to reset the player view when a new queue starts playing from a list.
 */
public interface PlayerResetListener {

    void resetPlayer();
}
