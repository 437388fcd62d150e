/*
 * Keys for the loaders map, which tracks which browse sources have finished.
 */
package app.browse;

public enum MediaCategory
{
    HIGHLIGHTS,
    RECOMMENDATIONS,
    FAVORITES_STATION,
    FAVORITES_PODCAST;
}
