/*
 * Switches a BaseListFragment3 list between normal mode and edit mode, and between the list and an
 * empty-screen placeholder. The static methods toggle the header label, the toolbar's navigation
 * icon and listener, the title and the visibility of menu items from a PlaybackListSource. An
 * instance holds the swipe-to-delete ItemTouchHelper and a Handler that delays adding the
 * empty-screen fragment under the tag "c". showFullList cancels those delayed posts and removes
 * that fragment. An instance must be created on a thread with a Looper.
 */
package app.ui.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentBinding;
import app.di.Preconditions;
import app.list.PlaybackListSource;
import logging.Logger2;
import logging.Logging;
import app.ui2.SwipeCallbacks;
import app.ui2.SwipeDeleteCallback;

import de.calteto.getpodcast.R;

import java.util.Objects;

import java.util.ArrayList;

public final class EditModeController
{
    public static final int UNSET = 0;
    /**
     * Looper.myLooper is null on a thread without a Looper, so construction there throws. Posted
     * work runs on the creating thread.
     */
    public final Handler handler = new Handler( Objects.requireNonNull( Looper.myLooper() ) );
    public ItemTouchHelper itemTouchHelper;
    public SwipeDeleteCallback selectionAdapter;
    
    public static void closeEditMode( BaseListFragment3 fragment, DownloadListener owner )
    {
        Logger2 logger = Logging.tree;
        logger.tag( "w0" );
        logger.debug( "closeEditMode called" );
        FragmentBinding binding = fragment.binding;
        Preconditions.checkNotNull( binding );
        ( (TextView) binding.headerContainer.headerLayout.findViewById( R.id.headerLabel ) ).setVisibility( View.VISIBLE );
        
        // The owner is notified before the toolbar and menu are restored.
        owner.onEditModeClosed();
        
        Toolbar toolbar = fragment.toolbar;
        toolbar.setNavigationIcon( R.drawable.ic_arrow_back_white );
        toolbar.setNavigationContentDescription( R.string.content_description_navigate_up );
        toolbar.setNavigationOnClickListener( new ViewClickListener( fragment, 1 ) );
        
        Menu menu = fragment.createToolbar().getMenu();
        // Every item except delete is shown and enabled; delete is hidden and disabled.
        for ( int i = 0; i < menu.size(); i++ )
        {
            MenuItem item = menu.getItem( i );
            boolean visible = item.getItemId() != R.id.menu_action_delete;
            item.setVisible( visible );
            item.setEnabled( visible );
        }
    }
    
    public static void updateToolbarTitle( BaseListFragment3 fragment, PlaybackListSource provider )
    {
        // The selected count is the size of the provider's item list. At 0 the title is the plain
        // edit label; otherwise the plural resource is chosen and filled with the count, so 3 uses
        // the plural form for 3 with "3" inserted.
        int delta = provider.getItems().size();
        Logger2 logger = Logging.tree;
        logger.tag( "w0" );
        logger.debug( "updateToolbarInEditMode called with editCount = [%d]", delta );
        
        String title = delta == 0 ? fragment.getString( R.string.edit ) :
                fragment.getResources().getQuantityString( R.plurals.quantity_items_selected, delta, Integer.valueOf( delta ) );
        
        fragment.setToolbarTitle( title );
        
        if ( fragment.getActivity() != null )
        {
            // Asks the activity to rebuild its options menu so the items can follow the new count;
            // this is skipped while the fragment is detached.
            fragment.getActivity().invalidateOptionsMenu();
        }
    }
    
    public static void openEditMode( BaseListFragment3 fragment, DownloadListener owner, PlaybackListSource provider )
    {
        Logger2 logger = Logging.tree;
        logger.tag( "w0" );
        logger.debug( "openEditMode called" );
        // Without a view nothing changes. The header label becomes INVISIBLE, so the header keeps
        // its size.
        if ( fragment.getView() != null )
        {
            FragmentBinding binding = fragment.binding;
            Preconditions.checkNotNull( binding );
            ( (TextView) binding.headerContainer.headerLayout.findViewById( R.id.headerLabel ) ).setVisibility( View.INVISIBLE );
            
            updateToolbarTitle( fragment, provider );
            
            Toolbar toolbar = fragment.createToolbar();
            toolbar.setNavigationIcon( R.drawable.ic_close_white_20 );
            toolbar.setNavigationContentDescription( R.string.edit );
            toolbar.setNavigationOnClickListener( new com.google.android.material.datepicker.v_2( owner, 16 ) );
        }
    }
    
    /**
     * While provider.isPlaying() is true, only delete is shown, and only if there are items. While
     * it is false, delete is hidden and every other item is shown. For example, isPlaying true
     * with an empty list hides every item.
     */
    public static void updateMenuItems( Menu menu, PlaybackListSource provider )
    {
        Logger2 logger = Logging.tree;
        logger.tag( "w0" );
        logger.debug( "onCreateOptionsMenu called" );
        for ( int i = 0; i < menu.size(); i++ )
        {
            MenuItem item = menu.getItem( i );
            boolean visible;
            if ( item.getItemId() == R.id.menu_action_delete )
            {
                visible = provider.isPlaying() && !provider.getItems().isEmpty();
            }
            else
            {
                visible = !provider.isPlaying();
            }
            item.setVisible( visible );
            item.setEnabled( visible );
        }
    }
    
    public final void setupItemTouch( BaseListFragment3 fragment,
            SwipeCallbacks callbacks )
    {
        // The callback is kept in selectionAdapter, and its flags are set after the helper is
        // built around it.
        SwipeDeleteCallback callback = selectionAdapter = new SwipeDeleteCallback( fragment.requireContext(), callbacks );
        itemTouchHelper = new ItemTouchHelper( callback );
        SwipeDeleteCallback swipeCallback = selectionAdapter;
        swipeCallback.useColorFilter = true;
        swipeCallback.iconVisible = false;
        
        FragmentBinding binding = fragment.binding;
        Preconditions.checkNotNull( binding );
        RecyclerView recyclerView = binding.recyclerView;
        Preconditions.checkExpressionNotNull( recyclerView, "recViewFullList" );
        
        // attach the touch helper to the list, detaching it from a previous one first
        ItemTouchHelper helper = itemTouchHelper;
        helper.attachToRecyclerView( recyclerView );
        // Zero move and change durations make rows jump to their new state without animation.
        if ( recyclerView.getItemAnimator() != null )
        {
            recyclerView.getItemAnimator().setMoveDuration( 0L );
            recyclerView.getItemAnimator().setChangeDuration( 0L );
        }
    }
    
    public final void showFullList( BaseListFragment3 fragment )
    {
        // Clears every pending post on this handler, including a delayed empty-screen add, so a
        // stale post cannot bring back the placeholder after the list is shown.
        this.handler.removeCallbacksAndMessages( null );
        FragmentManager fm = fragment.getChildFragmentManager();
        Fragment screen = fm.findFragmentByTag( "c" );
        if ( fragment.getView() != null )
        {
            // Removes the placeholder fragment only if it exists and is not already being removed.
            // commit is asynchronous, so removal happens later.
            if ( screen != null && !screen.isRemoving() )
            {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove( screen );
                transaction.commit();
            }
        }
        if ( fragment.getView() != null )
        {
            FragmentBinding binding = fragment.binding;
            Preconditions.checkNotNull( binding );
            binding.placeholderContainer.setVisibility( View.GONE );
            FragmentBinding listBinding = fragment.binding;
            Preconditions.checkNotNull( listBinding );
            listBinding.recyclerView.setVisibility( View.VISIBLE );
        }
    }
    
    /**
     * The first call, with no "c" fragment, posts work for 300 ms later that adds the owner's
     * module and then calls this method again. That call finds "c" and makes the container
     * visible. If "c" already exists, the container is shown at once.
     */
    public final void showEmptyScreen( BaseListFragment3 fragment, DownloadListener owner )
    {
        Logger2 logger = Logging.tree;
        logger.tag( "w0" );
        logger.debug( "showEmptyScreen with: host = [%s], owner = [%s]", fragment, owner );
        FragmentManager fm = fragment.getChildFragmentManager();
        
        if ( fm.findFragmentByTag( "c" ) == null && fragment.getView() != null )
        {
            this.handler.postDelayed( () -> {
                // The owner's action module is the empty screen; once added under "c" the frame is shown.
                // A list whose view went meanwhile (its page was left) shows nothing.
                if ( fragment.getView() == null )
                {
                    return;
                }
                if ( fm.findFragmentByTag( "c" ) == null )
                {
                    // The check is repeated because several calls within 300 ms each post.
                    // commitNow is synchronous, so the recursive call below already finds the "c"
                    // tag.
                    fm.beginTransaction().replace( R.id.placeholderContainer, owner.createActionModule(), "c" ).commitNow();
                }
                showEmptyScreen( fragment, owner );
            }, 300L );
        }
        else if ( fragment.getView() != null )
        {
            FragmentBinding binding = fragment.binding;
            Preconditions.checkNotNull( binding );
            binding.placeholderContainer.setVisibility( View.VISIBLE );
        }
    }
}
