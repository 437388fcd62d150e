/*
 * Short list of stations in the same family as one station. readArguments takes the identifier and
 * title. onViewCreated fetches the family up to the list limit and observes it through a
 * LiveDataDispatcher, keeping it with its LiveData so onDestroyView can remove it. It also sets a
 * default title. showAllContent opens the full family list with the same identifier.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.m4_2;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;
import logging.Logging;
import app.tracking2.TrackableModule;
import androidx.navigation.Navigation;
import app.review.LiveDataDispatcher;
import app.viewmodel.DetailViewModel;

public class StationsOfFamilyFragment
        extends ObservedListFragment
{
    public static final int DEFAULT_VALUE;
    public PlayableIdentifier playableIdentifier;

    // Overridden methods

    @Override
    public final TrackableModule getStateStore()
    {
        // The state store is the fixed STATIONS_OF_FAMILY module, not one read from the arguments.
        return de.calteto.android.data.screen.Module.STATIONS_OF_FAMILY;
    }

    @Override
    public final void readArguments( Bundle bundle )
    {
        super.readArguments( bundle );
        if( bundle != null )
        {
            this.playableIdentifier = ( PlayableIdentifier ) bundle.getParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER" );
            this.title = bundle.getString( "BUNDLE_KEY_TITLE" );
        }
    }

    @Override
    public final void onDestroyView()
    {
        Observer observer;
        LiveData liveData = this.observedData;
        if( liveData != null && ( observer = this.dataObserver ) != null )
        {
            liveData.removeObserver( observer );
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated( View view, Bundle bundle )
    {
        super.onViewCreated( view, bundle );

        PlayableIdentifier detailIdentifier = this.playableIdentifier;
        // A slug starting with adfree requests the ad-free list: slug adfree_x gives true, slug x
        // gives false. playableIdentifier must have been set by readArguments, or this throws
        // NullPointerException.
        boolean isAdFreeList = this.playableIdentifier.getSlug().startsWith( "adfree" );
        DetailViewModel playableViewModel = this.contentRepository;
        int limit = this.limit;
        Logging.tree.tag( "m" );
        Logging.tree.debug( "getShortStationFamilyList with: playableId = [%s], limit = [%d]", detailIdentifier,
                            Integer.valueOf( limit ) );

        // The second argument is null and the limit is boxed as an Integer.
        LiveData liveData = observedData = playableViewModel.contentRepository.fetchStationsInFamily( detailIdentifier, null,
                                                                                                      Integer.valueOf( limit ), isAdFreeList );
        // The LiveData and its observer are kept in fields so onDestroyView can detach exactly
        // this pair.
        dataObserver = new LiveDataDispatcher( this, 28 );
        liveData.observe( getViewLifecycleOwner(), dataObserver );

        updateTitle( getString( R.string.list_title_default_stations_of_family ) );
    }

    // Public methods

    @Override
    public final void showAllContent()
    {
        // Navigation needs the NavController of the view, so nothing happens without a view.
        View view = getView();
        if( view != null )
        {
            Bundle bundle = m4_2.c(
                    this.systemName, false, this.title
            );
            // Only the identifier is added to the bundle. The podcasts version also adds the
            // families.
            bundle.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", this.playableIdentifier );

            Navigation.findNavController( view ).navigate( R.id.nav_fragment_station_family_full, bundle, m4_2.d );
        }
    }

    static
    {
        DEFAULT_VALUE = 0;
    }
}
