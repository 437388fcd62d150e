package app.ui.screen;

/**
 * A screen whose list rows report clicks on a playable to it.
 */
public interface FilterListener {
}
