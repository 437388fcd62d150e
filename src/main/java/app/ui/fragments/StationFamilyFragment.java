/*
 * Shows the stations of one station family. readArguments takes the family's identifier from the
 * fragment arguments. onViewCreated fetches the family's stations as LiveData and observes them
 * for the view's lifetime. onMediaSelected starts playback from the header item's playables under
 * a playlist title.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.data.AppSettings;
import app.feedback2.ConfigHolder;
import app.di.AppComponentImpl;
import app.review.LiveDataDispatcher;
import app.ui.fragments2.PlaybackQueueHelper;
import app.ui2.PagedListFactory;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.StationListViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;

/**
 * Controller to display the list of stations for a station family.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class StationFamilyFragment
        extends FavoriteableFragment
{
	// Set only by readArguments. onViewCreated dereferences it, so the arguments must carry it or
	// creating the view throws.
	public PlayableIdentifier playableIdentifier;

	public static final int INITIAL_VALUE = 0;

    @Override
    public final void injectDependencies( AppComponentImpl component )
    {
        // Fills the inherited fields from the component's providers. The list view model needs a
        // cast to StationListViewModel.
        preferences = component.preferencesProvider.get();
        settings = component.settingsHelper.get();
        playerViewModel = component.playerViewModelProvider.get();
        viewModel = (StationListViewModel) component.stationListViewModelProvider.get();
    }

    @Override
    public final void readArguments( @Nullable Bundle args )
    {
        super.readArguments( args );
        if ( args != null )
        {
            playableIdentifier = (PlayableIdentifier) args.getParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER" );
        }
    }

    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // The header is shown only when a header item already exists.
        if ( headerItem != null )
        {
            showHeader();
        }

        StationListViewModel viewModel = this.viewModel;
        PlayableIdentifier identifier = playableIdentifier;
        // A slug starting with adfree marks the fetch as ad-free.
        boolean isAdFree = identifier.getSlug().startsWith( "adfree" );
        logging.LogTree logger = logging.Logging.logger;
        logger.tag( "f" );
        logger.debug( "getStationFamilyFullList called with: playableId = [%s]", identifier );
        LiveData stations = viewModel.stationListRepository.fetchStationsInFamily(
                identifier,
                DisplayType.LIST,
                null,
                isAdFree
            );
        // The LiveData and its observer are stored on the fragment before observing. The view
        // lifecycle owner ends the subscription together with the view.
        setListLiveData( stations );
        setListObserver( new LiveDataDispatcher( this, 27 ) );
        stations.observe( getViewLifecycleOwner(), getListObserver() );
    }

    @Override
    public final void onMediaSelected( @Nullable final MediaIdentifier mediaIdentifier )
    {
        if ( mediaIdentifier == null )
        {
            return;
        }
        // The adapter may not exist yet. In that case the identifier is not stored there, but
        // playback still starts.
        if (this.adapter != null) {
            this.adapter.mediaIdentifier = mediaIdentifier;
        }

        // create playlist name to display when playing
        String title;
        // A null or empty title falls back to the default family title string.
        if ( TextUtils.isEmpty(this.title) )
        {
            title = getString(R.string.list_title_default_stations_of_family);
        }
        else {
            title = this.title;
        }

        // play from the current station list
        PlaybackQueueHelper.playPlayableFromList( getActivity(), PagedListFactory.filterPlayables( headerItem ), mediaIdentifier, title, this, playerListener );
    }
}
