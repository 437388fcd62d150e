package app.callbacks;

/**
 * Told when a list row opened a playable's screen (with the list's autostart setting), so an open
 * search or filter can close.
 */
public interface FilterListener {
    void onPlayableOpened(Boolean autoStart);
}
