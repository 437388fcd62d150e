/*
 * Adds to BaseEpisodeAdapter the favorite callbacks and filter listener that playable row
 * delegates hand on to their view holders and click listeners. Both are stored once in final
 * fields.
 */
package app.episodelist;

import app.ui.fragments.SelectionHost;
import callbacks.DragHandler;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.StationTheme;

public abstract class PlayableListDelegate extends BaseEpisodeAdapter {
    public final FavoriteCallbacks favoriteManager;
    public final FilterListener itemActions;

    public PlayableListDelegate(StationTheme stationTheme, SelectionHost selectionHost, DragHandler dragHandler, FavoriteCallbacks favoriteCallbacks, FilterListener filterListener) {
        super(stationTheme, selectionHost, dragHandler);
        this.favoriteManager = favoriteCallbacks;
        this.itemActions = filterListener;
    }
}
