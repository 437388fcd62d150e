/*
 * Shows the last-listened stations as a selection list for choosing the alarm's station, and hands
 * each pick to the alarm view model to be saved. The injected view models and the playable
 * identifier from the arguments must be in place before onViewCreated runs. onViewCreated marks
 * the preselected station through the adapter's searchQuery and then observes the station list. A
 * tap on a station goes through addItem, which marks it and saves it, while play and deselect
 * requests throw. onEmptyList swaps the list for an action module that points to discovery and
 * search, and hideProgress makes the list visible again.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.list.PlayableListAdapter;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.getpodcast.R;

import app.di.AppComponentImpl;

import app.ui.fragments.ActionModuleFragment;
import app.ui.fragments.BaseDetailFragment;
import app.ui.fragments.FragmentObserver;

import logging.Logging;

import callbacks.StationTheme;

import app.viewmodel.AlarmClockViewModel;
import app.viewmodel.StationListViewModel;

public class AlarmSelectStationFragment extends BaseDetailFragment implements StationTheme
{
    public static final int DEFAULT_INT = 0;

    /**
     * Cast from the component's subscribeHelper. addItem does nothing while it is null.
     */
    public AlarmClockViewModel presenter;
    /**
     * Read from the arguments. It is null when no arguments or no identifier were passed, and then
     * no station is preselected.
     */
    @Nullable
    public PlayableIdentifier playableIdentifier;

    @Override
    public final void injectDependencies( @NonNull AppComponentImpl component )
    {
        preferences = component.preferences.get();
        settings = component.settingsHelper.get();
        playerViewModel = component.playerController.get();
        // The casts throw ClassCastException if the component supplies a different type. viewModel
        // and presenter must be set before onViewCreated and addItem use them.
        viewModel = ( StationListViewModel ) component.playbackMediaController.get();
        presenter = ( AlarmClockViewModel ) component.subscribeHelper.get();
    }

    @Override
    public final void readArguments( @Nullable final Bundle args )
    {
        super.readArguments( args );

        if ( args != null )
        {
            // getParcelable returns null for a missing key, so an argument bundle without this
            // entry also leaves no preselection.
            playableIdentifier = args.getParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER" );
        }
    }

    @Override
    public final void addItem( @NonNull String chipId,
                               @Nullable String chipTitle, @Nullable String chipTitleWithPodcast )
    {
        //handle radio station selection event
        Logging.LOGGER.tag( "AlarmSelectStationFragment" );
        Logging.LOGGER.verbose( "addItem with itemId = [%s], itemTitle = [%s]", chipId, chipTitle );

        if ( presenter != null )
        {
            // The chosen id becomes the adapter's searchQuery and all rows are rebound before the
            // choice is saved. With a null presenter even this marking is skipped.
            adapter.searchQuery = chipId;
            adapter.notifyDataSetChanged();
            presenter.domain.savePlayable( chipId, chipTitle, chipTitleWithPodcast );
        }
    }

    public final void onPlayRequested( @NonNull MediaIdentifier mediaIdentifier )
    {
        // Every call fails, because this list is only for selecting and never plays.
        throw new IllegalStateException( "AlarmSelectStationFragment does not have a play button" );
    }

    @Override
    public final void removeItem( @NonNull String chipId )
    {
        // A chosen station can only be replaced by choosing another one, so a deselect request
        // fails.
        throw new IllegalStateException( "You cannot deselect an alarm selection" );
    }

    @Override
    public final void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // If the station id is given set its query.
        if ( playableIdentifier != null )
        {
            // Set before the list is observed, so the preselected station is marked from the first
            // data onward.
            adapter.searchQuery = playableIdentifier.getSlug();
        }

        if ( headerItem != null )
        {
            showHeader();
        }

        ( viewModel.getStationFullList( StaticStationListSystemName.LAST_LISTENED_STATIONS, null, DisplayType.SELECTION_LIST ) ).observe( getViewLifecycleOwner(),
                new FragmentObserver( this, 5 ) );
    }

    @Override
    public final void onEmptyList()
    {
        Logging.LOGGER.tag( "AlarmSelectStationFragment" );
        Logging.LOGGER.debug( "showEmptyScreen called" );

        // Without a view there is no placeholder container to fill, so the method stops here.
        final View view = getView();
        if ( view == null )
        { return; }

        // Show the action module in place of the empty list, only once
        if ( getChildFragmentManager().findFragmentByTag( "c" ) == null )
        {
            // The check for tag "c" keeps repeated empty-list calls from adding a second action
            // module. Both nav bundles open their host at initial tab 1.
            Bundle navArgsHost1 = new Bundle();
            navArgsHost1.putInt( "BUNDLE_KEY_INITIAL_TAB", 1 );
            Bundle navArgsHost2 = new Bundle();
            navArgsHost2.putInt( "BUNDLE_KEY_INITIAL_TAB", 1 );
            if ( TextUtils.isEmpty( "ActionModuleAlarm" ) )
            {
                throw new IllegalArgumentException( "An ActionModule must be identifiable for tracking" );
            }
            Bundle args = new Bundle();
            args.putString( "ACTION_ID", "ActionModuleAlarm" );
            args.putString( "ACTION_TEXT", getString( R.string.alarmclock_action_module_text ) );
            args.putString( "ACTION_TEXT_SECONDARY", getString( R.string.alarmclock_action_module_info ) );
            args.putString( "ACTION_BUTTON1_TEXT", getString( R.string.word_discover ) );
            args.putString( "ACTION_BUTTON2_TEXT", getString( R.string.word_search_verb ) );
            // Button 1 leads to the station host and button 2 to the search host, and each carries
            // its own nav bundle.
            args.putInt( "ACTION_BUTTON1_DESTINATION", R.id.nav_fragment_station_host );
            args.putInt( "ACTION_BUTTON2_DESTINATION", R.id.nav_fragment_search_host );
            args.putInt( "ACTION_BUTTON1_ITEM", R.id.host_item_station );
            args.putInt( "ACTION_BUTTON2_ITEM", R.id.host_item_search );
            args.putBundle( "ACTION_NAV_BUNDLE1", navArgsHost1 );
            args.putBundle( "ACTION_NAV_BUNDLE2", navArgsHost2 );
            args.putInt( "ACTION_ICON", -1 );
            ActionModuleFragment actionModule = ActionModuleFragment.newInstance( args );
            // The four animations fade in on add and fade out on removal, and do the same for back
            // navigation.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations( R.anim.anim_fade_in, R.anim.anim_fade_out, R.anim.anim_fade_in, R.anim.anim_fade_out )
                    .add( R.id.placeholderContainer, actionModule, "c" )
                    .commit();
        }

        ( binding.placeholderContainer ).setVisibility( View.VISIBLE );
        ( binding.recyclerView ).setVisibility( View.GONE );
    }

    @Override
    public final void hideProgress()
    {
        // onEmptyList sets the list to GONE, so it has to be made visible again here.
        super.hideProgress();

        ( binding.recyclerView ).setVisibility( View.VISIBLE );
    }

    @Override
    public final RecyclerView.Adapter createAdapter()
    {
        // Also stored in the field, because addItem and onViewCreated set its searchQuery.
        return adapter = new PlayableListAdapter( requireContext(), preferences, this, null, null, null, null, null, false );
    }
}
