/*
 * Short list of podcasts that belong to a set of families. readArguments takes the identifier,
 * title, family names and module index from the bundle. onViewCreated shows a podcast icon,
 * fetches podcasts of those families up to the list limit, and observes the result through a
 * LiveDataDispatcher. That observer and its LiveData are kept in fields so onDestroyView can
 * remove the observer. showAllContent navigates to the full list with the same identifier and
 * families.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.m4_2;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;
import app.di.Preconditions;
import java.util.Objects;
import ui.binding.PackageValidator;
import logging.Logger2;
import logging.Logging;
import app.tracking2.TrackableModule;
import androidx.navigation.Navigation;
import app.review.LiveDataDispatcher;
import app.viewmodel.DetailViewModel;

import java.util.Arrays;
import java.util.HashSet;

public class PodcastsOfFamilyFragment
        extends BaseListFragment2
{
    public static final int DEFAULT_VALUE;
    /**
     * Family names from the arguments. Because it is a set, duplicates collapse: an array of a, a,
     * b becomes {a, b}.
     */
    public HashSet families;
    /**
     * Returned as the state store. It is picked by ordinal from BUNDLE_KEY_MODULE.
     */
    public de.calteto.android.data.screen.Module module;
    public PlayableIdentifier playableIdentifier;

    // Overridden methods

    @Override
    public final TrackableModule getStateStore()
    {
        return this.module;
    }

    @Override
    public final void readArguments( Bundle bundle )
    {
        super.readArguments( bundle );

        if( bundle != null )
        {
            this.playableIdentifier = ( PlayableIdentifier ) bundle.getParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER" );
            this.title = bundle.getString( "BUNDLE_KEY_TITLE" );
            String[] families = bundle.getStringArray( "BUNDLE_KEY_PLAYABLE_FAMILIES" );
            // A bundle without the families array throws here. The module index must be a valid
            // ordinal, or indexing values() throws ArrayIndexOutOfBoundsException.
            Objects.requireNonNull( families );
            this.families = new HashSet( Arrays.asList( families ) );
            this.module = de.calteto.android.data.screen.Module.values()[ bundle.getInt( "BUNDLE_KEY_MODULE" ) ];
        }
    }

    @Override
    public final void onDestroyView()
    {
        Observer observer;
        LiveData liveData = this.observedData;
        // Both fields are set only once onViewCreated has run, so before that nothing is removed.
        // The observer is detached before the base teardown.
        if( liveData != null && ( observer = this.dataObserver ) != null )
        {
            liveData.removeObserver( observer );
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Makes the tertiary icon visible (0 is View.VISIBLE) and sets the green podcast drawable
        // on it.
        ModuleDefaultBinding stateHolder = this.binding;
        Preconditions.checkNotNull( stateHolder );
        ( ( stateHolder.tertiary ).icon ).setVisibility( 0 );

        ModuleDefaultBinding stateHolder2 = this.binding;
        Preconditions.checkNotNull( stateHolder2 );
        ( ( stateHolder2.tertiary ).icon )
                                     .setImageResource( R.drawable.ic_podcast_green_18 );

        HashSet families = this.families;
        DetailViewModel playableViewModel = this.contentRepository;
        int limit = this.limit;
        Logger2 logger = Logging.tree;
        logger.tag( "m" );
        logger.debug( "getShortPodcastsOfFamiliesList(): families = [%s], limit = [%d]", families,
                         Integer.valueOf( limit ) );

        // The LiveData and its observer are stored in observedData and dataObserver, so
        // onDestroyView detaches exactly this pair.
        LiveData liveData = observedData = playableViewModel.playlistRepository.fetchPodcastsOfFamilies(
                                families, DisplayType.CAROUSEL, limit );
        dataObserver = new LiveDataDispatcher( this, 18 );
        liveData.observe( getViewLifecycleOwner(), dataObserver );
        // Unlike the stations list, no default title string is passed here.
        updateTitle( null );

    }

    // Public methods

    @Override
    public final void showAllContent()
    {
        View view = getView();
        // Navigation needs the NavController of the view, so nothing happens without a view.
        if( view != null )
        {
            Bundle bundle = m4_2.c( this.systemName, false, this.title );
            bundle.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", this.playableIdentifier );
            // The families go out as a String array under the same key that readArguments reads.
            // The array order follows the HashSet's iteration order.
            bundle.putStringArray( "BUNDLE_KEY_PLAYABLE_FAMILIES", ( String[] ) this.families.toArray( new String[0] ) );

            Navigation.findNavController( view )
                    .navigate( R.id.nav_fragment_podcasts_of_station, bundle, m4_2.d );
        }
    }

    static
    {
        DEFAULT_VALUE = 0;
    }

}
