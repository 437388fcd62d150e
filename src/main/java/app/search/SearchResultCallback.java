package app.search;

/**
 * Marks the result lists of the search screens (the lists that follow the search term of the
 * SearchController).
 */
public interface SearchResultCallback {
}
