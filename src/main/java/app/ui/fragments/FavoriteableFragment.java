/*
 * Base for full detail lists whose adapter sends favorite, filter and player callbacks back to
 * this fragment. Adding or removing a favorite goes through updateFavoriteState, which writes the
 * value through the view model and shows feedback chosen by the returned usage. A subscription
 * change fills the player view model's queue from the header item and sets its media id to the
 * fragment title. Several callbacks are empty hooks.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.feedback2.FeedbackUtils;
import app.list.PlayableListAdapter;
import app.favorites.FavoriteCallbacks;
import app.ui.screen.FilterListener;
import app.tracking3.Screen;
import app.ui2.PagedListFactory;

import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Favoriteable;

public abstract class FavoriteableFragment extends BaseDetailFragment implements
        FilterListener,
        FavoriteCallbacks,
        player.PlayerHolder
{
    @Override
    public final androidx.recyclerview.widget.RecyclerView.Adapter createAdapter()
    {
        // The fragment is passed as three of the adapter's listeners. The adapter is stored in the
        // inherited adapter field as well as returned.
        adapter = new PlayableListAdapter( requireContext(),
                preferences,
                null,
                null,
                this,
                this,
                this,
                null,
                true );
        
        return adapter;
    }
    
    @Override
    public final void onFavoriteRemoved( Favoriteable favoriteable )
    {
        updateFavoriteState( favoriteable, false );
    }
    
    @Override
    public final void onFavoriteAdded( Favoriteable favoriteable )
    {
        updateFavoriteState( favoriteable, true );
    }
    
    public final void onFavoriteUpdated( Favoriteable item, boolean subscribed )
    {
    }
    
    public String getFragmentTitle()
    {
        // The media id set in onSubscriptionChanged comes from here, so a subclass that overrides
        // this changes that id.
        return title;
    }
    
    public final void onSubscriptionChanged( boolean subscribed )
    {
        // Prepares the player's queue from the filtered items and the current title, whatever the
        // subscribed value.
        playerViewModel.queueItems = PagedListFactory.filterPlayables( headerItem );
        playerViewModel.mediaId = getFragmentTitle();
    }
    
    public final void updateFavoriteState( Favoriteable item, boolean subscribed )
    {
        Screen screen = Screen.HOME;
        // Passes the identifier, the requested value and the item's current subscribed state; the
        // returned usage decides which feedback is shown.
        Feature.Usage usage = viewModel.setFavoriteValue( item.getIdentifier(), subscribed, item.isSubscribed() );
        
        FragmentManager manager = getChildFragmentManager();
        View view = getContentView();
        FeedbackUtils.showFavoriteFeedback( usage, item.getIdentifier(), manager, view, mainActivityListener );
    }
    
    public final void onFavoriteDetailsClicked( Favoriteable playable )
    {
    }
    
    /**
     * Empty here, so playMedia has no effect unless a subclass overrides this.
     */
    public void onMediaSelected( MediaIdentifier identifier )
    {
    }

    /** A row asks to play its media: the list's onMediaSelected plays it. */
    @Override
    public final void playMedia( MediaIdentifier identifier )
    {
        onMediaSelected( identifier );
    }

    /** A row's play click. A full list is no module screen, so there is nothing to track. */
    @Override
    public void onPlayableClicked( boolean play )
    {
    }
}
