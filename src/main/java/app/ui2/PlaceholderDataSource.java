/*
 * Positional data source over a fixed list. The initial load hands back every item from position 0
 * with the total count, and range loads deliver nothing.
 */
package app.ui2;

import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;

public final class PlaceholderDataSource extends PositionalDataSource
{
    private final List items;

    public PlaceholderDataSource( ArrayList items )
    {
        super();
        this.items = items;
    }

    @Override
    public void loadInitial( LoadInitialParams params, LoadInitialCallback callback )
    {
        callback.onResult( items, 0, items.size() );
    }

    @Override
    public void loadRange( LoadRangeParams params, LoadRangeCallback callback )
    {
    }
}
