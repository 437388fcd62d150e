package app.search;

/**
 * Marks the screens shown inside the search host (all results, podcast and episode results).
 */
public interface SearchScreen {
}
