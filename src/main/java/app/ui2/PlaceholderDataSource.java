package app.ui2;

import j2.b0_2;
import j2.d0_2;
import j2.e0_2;
import j2.g0_2;
import j2.h0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves a fixed list in one initial load, passing 0 and the list size with the items.
 */
public final class PlaceholderDataSource extends h0_2
{
    private final List items;

    public PlaceholderDataSource( ArrayList items )
    {
        super();
        this.items = items;
    }

    @Override
    public void loadInitial( d0_2 params, b0_2 callback )
    {
        callback.a( 0, items.size(), items );
    }

    /**
     * The callback is never called here.
     */
    @Override
    public void loadRange( g0_2 params, e0_2 callback )
    {
    }
}
