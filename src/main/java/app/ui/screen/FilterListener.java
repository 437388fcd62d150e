package app.ui.screen;

/**
 * A screen whose list rows report clicks on a playable to it (play or other interaction); the
 * list adapters take it as their callbacks.FilterListener.
 */
public interface FilterListener extends callbacks.FilterListener {
}
