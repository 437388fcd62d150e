/*
 * Passes toolbar search input on to the search controller of a ToolbarFirstLevelFragment. Text
 * changes update the search icon and forward the new text. Submissions, either from the SearchView
 * or from the keyboard's enter key, search key or IME search action, run a submit with the
 * fragment's query callback. Each call reads the context, controller and callback from the
 * fragment at the moment it runs.
 */
package app.ui.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import logging.LogTree;
import logging.Logger;

public final class ToolbarSearchListener implements SearchView.OnQueryTextListener, TextView.OnEditorActionListener
{

    /**
     * Nothing is cached from the fragment, so each event sees its current context and controller.
     */
    public final ToolbarFirstLevelFragment fragment;

    public ToolbarSearchListener( ToolbarFirstLevelFragment fragment )
    {this.fragment = fragment;}

    @Override
    public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
    {
        LogTree log = Logger.TREE;
        log.tag( "ToolbarFirstLevelFragment" );
        log.debug( "onEditorAction called with: actionId = [" + actionId + "], event = [" + event + "]" );
        // A key event counts only for the ENTER or SEARCH key code. With no event, only
        // IME_ACTION_SEARCH counts, so for example IME_ACTION_DONE with a null event returns
        // false.
        final boolean handledByKey = ( event != null && ( event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH ) );
        final boolean handledByAction = ( event == null && actionId == EditorInfo.IME_ACTION_SEARCH );

        if ( handledByKey || handledByAction )
        {
            com.google.android.gms.internal.cast.j0_2.o( fragment.getActivity(), fragment.getView() );
            fragment.getSearchController().onActionSubmit( fragment.getContext(), fragment.getQueryCallback() );
            // Returning true marks the editor action as consumed, so the TextView's default
            // handling does not run.
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit( @NonNull String query )
    {
        LogTree log = Logger.TREE;
        log.tag( "ToolbarFirstLevelFragment" );
        log.verbose( "onQueryTextSubmit called with: query = {%s}", query );
        fragment.getSearchController().onQueryTextSubmit( fragment.getContext(), query, false, fragment.getQueryCallback() );
        // Returning true tells SearchView that the query was handled, so its default submit action
        // is skipped.
        return true;
    }

    @Override
    public boolean onQueryTextChange( @NonNull String newText )
    {
        LogTree log = Logger.TREE;
        log.tag( "ToolbarFirstLevelFragment" );
        log.verbose( "onQueryTextChange called with: newText = {%s}", newText );
        // Empty text passes true to updateSearchIcon, and any non-empty text passes false.
        boolean isEmpty = newText.length() == 0;

        if ( isEmpty )
        {
            fragment.updateSearchIcon( true );
        }
        else
        {
            fragment.updateSearchIcon( false );
        }

        fragment.getSearchController().onQueryTextChange( fragment.getContext(), newText, fragment.getQueryCallback() );

        // Returning false lets SearchView carry out its default action, such as showing any
        // available suggestions.
        return false;
    }
}
