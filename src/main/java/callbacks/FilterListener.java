package callbacks;

/**
 * Told when a list row opened another screen, so a search or filter overlay can close
 * (onFilterChanged(false)).
 */
public interface FilterListener {

    void onFilterChanged(boolean active);
}
