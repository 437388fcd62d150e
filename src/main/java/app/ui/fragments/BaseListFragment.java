/*
 * Adds delete-mode styling and an id map on top of the managed list fragment. prepareDelete
 * switches the shared swipe callback to a filtered look without an icon. getSelectedIdMap turns
 * the adapter's current items into an id lookup.
 */
package app.ui.fragments;

import callbacks.DragHandler;
import app.ui2.SwipeDeleteCallback;
import de.calteto.android.domain.models.UiListItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class BaseListFragment<T extends UiListItem>
        extends ManagedListFragment<T>

        implements DragHandler
{
    @Override
    public final void prepareDelete()
    {
        super.prepareDelete();
        SwipeDeleteCallback swipeCallback = helper.selectionAdapter;
        swipeCallback.useColorFilter = true;
        swipeCallback.iconVisible = false;
        // Redraws the list so the rows pick up the changed callback flags.
        refreshAdapter();
    }

    public final LinkedHashMap getSelectedIdMap()
    {
        // Every adapter item maps to TRUE, in adapter order. Duplicate ids collapse into one
        // entry, and an empty adapter yields an empty map.
        LinkedHashMap idMap = new LinkedHashMap();
        ArrayList uiItems = this.adapter.items;
        for (int i = 0; i < uiItems.size(); i += 1)
        {
            UiListItem item = (UiListItem) uiItems.get( i );
            idMap.put( (String) item.getId(), Boolean.TRUE );
        }

        return idMap;
    }
}
