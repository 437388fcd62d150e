package callbacks;

/**
 * Told when a list row was clicked to play or open its playable (play tells the two apart), so
 * the screen that holds the list can follow, e.g. a bottom sheet closes.
 */
public interface FilterListener {

    void onPlayableClicked(boolean play);
}
