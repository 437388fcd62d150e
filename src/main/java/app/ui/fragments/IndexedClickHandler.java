package app.ui.fragments;

import android.view.View;

/**
 * A module whose "show all" views hand their clicks to it.
 */
public interface IndexedClickHandler
{
    void onShowAllClicked( View view );
}
