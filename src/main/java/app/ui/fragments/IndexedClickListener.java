/*
 * Forwards every click to owner.onShowAllClicked with the clicked view; index is stored, but every
 * value, 0 included, reaches that same branch.
 */
package app.ui.fragments;

import android.view.View;

public final class IndexedClickListener
        implements View.OnClickListener
{
    public final int index;
    public final IndexedClickHandler owner;
    
    public IndexedClickListener( IndexedClickHandler owner, int index )
    {
        this.index = index;
        this.owner = owner;
    }
    
    @Override
    public final void onClick( View view )
    {
        switch ( this.index )
        {
            default:
            case 0:
            {
                owner.onShowAllClicked( view );
                break;
            }
        }
    }
}
