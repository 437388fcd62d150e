/*
 * Lists the user's favorite stations. onViewCreated observes the repository's favorites in list
 * form through a StationFavoritesObserver, and the header shows the station count each time the
 * list position callback fires. Removing favorites, whether the selected ones or a list of slugs,
 * sets their favorite value to false for the STATION type. Tapping a station plays it from a copy
 * of the current items. createActionModule builds a module whose two buttons lead to station
 * discovery and to search.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.ui.fragments2.PlaybackQueueHelper;
import logging.Logger;
import logging.Logging;
import text.StringFormatter;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class StationFavoritesFragment extends PlayableListFragment
{
    public static final int DEFAULT_INDEX = 0;


    @Override
    public final void unfavoriteSelected()
    {
        // The selected id map is sent as it is, so its Boolean values decide each station's new
        // favorite state.
        LinkedHashMap<String, Boolean> params = getSelectedIdMap();

        favoritesViewModel.setFavoriteValues( params, PlayableType.STATION );
    }


    @Override
    public final void onListPositionChanged( int size )
    {
        super.onListPositionChanged( size );

        // For example, size 3 picks the plural form for three and fills it with 3.
        showHeader( getResources().getQuantityString( R.plurals.quantity_stations_numbered, size, size ) );
    }


    @Override
    public final String getSelectionTitle( final List<String> slugs )
    {
        // Returns the same message whatever slugs holds.
        return getString( R.string.feedback_favorite_station_removed );
    }


    @Override
    public final void removeItems( final List<String> slugs )
    {
        // A single slug uses the one-item call with subscribed set to false. Several slugs are
        // sent together, each mapped to FALSE, and an empty list sends nothing.
        if ( slugs.size() == 1 )
        {
            favoritesViewModel.setFavoriteValue( new PlayableIdentifier( slugs.get( 0 ), PlayableType.STATION ), false, false );
        }
        else if ( !slugs.isEmpty() )
        {
            HashMap<String, Boolean> params = new HashMap<>();
            for ( final String slug : slugs )
            {
                params.put( slug, Boolean.FALSE );
            }

            favoritesViewModel.setFavoriteValues( params, PlayableType.STATION );
        }
    }


    @NonNull
    @Override
    public final ActionModuleFragment createActionModule() {

        // Both buttons carry BUNDLE_KEY_INITIAL_TAB set to 1 for their destinations.
        Bundle navBundleFavorites = StringFormatter.bundleOf(
                "BUNDLE_KEY_INITIAL_TAB", 1
        );

        Bundle navBundleRecently = StringFormatter.bundleOf(
                "BUNDLE_KEY_INITIAL_TAB", 1
        );

        // Button 1 goes to the station host with the station item, and button 2 goes to the search
        // host with the search item.
        ActionModule actionModule = new ActionModule("ActionModuleStationFavoriteFull");
        actionModule.icon = R.drawable.ic_heart_thin_green;
        actionModule.text = getString(R.string.stations_favourites_action_module_text);
        actionModule.secondaryText = getString(R.string.stations_favourites_action_module_info);
        actionModule.button1Text = getString(R.string.word_discover);
        actionModule.button1Destination = R.id.nav_fragment_station_host;
        actionModule.button1Item = R.id.host_item_station;
        actionModule.navBundle1 = navBundleFavorites;
        actionModule.button2Text = getString(R.string.word_search_verb);
        actionModule.navBundle2 = navBundleRecently;
        actionModule.button2Destination = R.id.nav_fragment_search_host;
        actionModule.button2Item = R.id.host_item_search;


        // The module reaches the fragment as a bundle.
        return ActionModuleFragment.newInstance(actionModule.toBundle() );
    }


    @Override
    public final void onViewCreated( @NonNull
                                       View view,
                               @Nullable
                                       Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        Logger logger = Logging.logger;
        logger.tag( "f" );
        logger.info( "getAllStationFavorites called" );

        // The subscription is tied to this view's lifecycle owner. Kind 0 handles the fetched
        // list, while kind 1 serves as the primary observer.
        favoritesViewModel.stationListRepository.fetchAllStationFavorites( DisplayType.LIST ).observe( getViewLifecycleOwner(),
                new StationFavoritesObserver( this, 0 ) );
    }



    @Override
    public final void onMediaSelected(MediaIdentifier identifier) {

        // A null identifier plays nothing and leaves the adapter unchanged.
        if( identifier == null) {
            return;
        }

        if(adapter != null) {
            // Marks the tapped identifier in the adapter before playback starts.
            adapter.currentIdentifier = identifier;
        }

        // TextUtils.isEmpty treats null and an empty title alike, so either one falls back to the
        // generic favorites title.
        String title = TextUtils.isEmpty( this.title ) ? getString(R.string.your_favorites) : this.title;

        // Passes a copy of the items, so later changes to this list do not reach the queue.
        PlaybackQueueHelper.playPlayableFromList(getActivity(), new ArrayList<>(this.items), identifier, title, this, playerListener);
    }

    /**
     * Supplies the kind 1 StationFavoritesObserver, as opposed to the kind 0 one used for the
     * favorites list in onViewCreated.
     */
    @Override
    public final Observer createPrimaryObserver() {
        return new StationFavoritesObserver(this, 1);
    }

}
