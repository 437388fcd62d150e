/*
 * Base for fragments that start playback. injectDependencies supplies the settings, the player
 * view model and the view model factory, all of which onViewCreated needs. onViewCreated gets a
 * PlaybackViewModel shared through the activity and registers the observers that subclasses
 * supply. A play click expands the bottom player and calls loadMedia, which sets the identifier
 * and observes episode or station data with a ScreenObserver. When the data is updated, that
 * observer calls playMedia, which records a user play start.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import app.di.AppComponentImpl;
import app.viewmodel.PlaybackViewModel;
import app.viewmodel.PlayerViewModel;
import callbacks.PlayableCallbacks;
import callbacks.PlayerResetListener;
import callbacks.PlayerCallbacks;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import logging.Logger2;
import logging.Logging;
import app.review.LiveDataDispatcher;
import app.tracking.events.Tracker;
import app.tracking.events.TrackingOrigin;

/**
 * Base fragment for screens that start media playback and observe the player state.
 */
public abstract class PlayableFragment extends ModuleFragment2
        implements PlayerCallbacks, PlayableCallbacks, PlayerResetListener, player.PlayerHolder,
        app.ui.callbacks.PlayerControls {

    public static final int SCREEN_ID;
    public PlayerViewModel playerViewModel;
    public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory;

    public PlaybackViewModel viewModel;
    /**
     * Cleared by actionHandler when that runnable runs.
     */
    public boolean pendingPlay;
    public final Runnable actionHandler = () -> pendingPlay = false;
    /**
     * Null when there are no arguments or the key is absent.
     */
    public String screenName;

    static {
        SCREEN_ID = 0;
    }

    @Override
    public void readArguments(final Bundle args) {
        super.readArguments(args);
        if (args != null) {
            screenName = args.getString("BUNDLE_KEY_SCREEN_NAME");
        }
    }

    @Override
    public void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.appSettingsProvider.get();
        playerViewModel = appComponent.playerViewModelProvider.get();
        viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }

    public void playMedia(final MediaIdentifier id) {
        // start tracking the playback
        Tracker.INSTANCE.trackPlayStart(id.toFullUniqueId(), TrackingOrigin.USER);
    }

    /**
     * Subclasses return a non-null observer to receive in-stream metadata updates, and null
     * registers nothing.
     */
    public Observer getPrimaryObserver() {
        return null;
    }

    /**
     * Subclasses return a non-null observer to receive playback state updates, and null registers
     * nothing.
     */
    public Observer getSecondaryObserver() {
        return null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = requireActivity();
        final ViewModelStore viewModelStore = activity.getViewModelStore();
        // Built on the activity's ViewModelStore, so fragments of the same activity share one
        // PlaybackViewModel.
        final androidx.lifecycle.ViewModelProvider viewModelProvider = new androidx.lifecycle.ViewModelProvider(viewModelStore, viewModelFactory);
        viewModel = viewModelProvider.get(PlaybackViewModel.class);

        // Only non-null observers are registered, each tied to the view lifecycle.
        final Observer secondaryObserver = getSecondaryObserver();
        if (secondaryObserver != null) {
            playerViewModel.getPlaybackStateUpdates().observe(getViewLifecycleOwner(), secondaryObserver);
        }
        final Observer primaryObserver = getPrimaryObserver();
        if (primaryObserver != null) {
            playerViewModel.getInStreamMetadataUpdates().observe(getViewLifecycleOwner(), primaryObserver);
        }
        playerViewModel.viewContainerProvider.getPlayerAdStateUpdates().observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 9));
    }

    /**
     * Told (LiveDataDispatcher kind 9) whether a player ad is loaded or running; a module with a play button
     * dims it then.
     */
    @Override
    public void showAdLoading(boolean loading) {
    }

    public void loadMedia(final MediaIdentifier id) {
        // A null identifier does nothing, and the viewModel set in onViewCreated must already
        // exist.
        if (id == null) return;
        // load the media
        viewModel.setIdentifier(id);
        // Episodes observe episodeData with ScreenObserver kind 0, which plays directly. Every
        // other media type observes stationData with kind 1, which validates the station before
        // playing.
        if (id.getType() == MediaType.EPISODE) {
            viewModel.episodeData.observe(getViewLifecycleOwner(), new ScreenObserver(this, id, 0));
        } else {
            viewModel.stationData.observe(getViewLifecycleOwner(), new ScreenObserver(this, id, 1));
        }
    }

    @Override
    public void onPlayClicked(MediaIdentifier id) {
        Logger2 logger = Logging.LOGGER;
        logger.tag("m2");
        logger.info("onPlayClicked with identifier = [%s]", id);
        // A podcast header (PodcastBaseFragment) does not expand the bottom player on play.
        if (!(this instanceof PodcastBaseFragment)) {
            // show the bottom player
            applyStatus(true);
        }
        // The player is expanded before this check, so a detached fragment still changes the
        // player status but loads nothing.
        if (getActivity() == null) return;
        loadMedia(id);
    }

    @Override
    public void collapsePlayer() {
        applyStatus(false);
    }

    @Override
    public void resetPlayer() {
        // nothing to do here
    }

    @Override
    public void onDestroyView() {
        // Removes every playback state observer owned by the view lifecycle, including the
        // secondary one, before the view goes away.
        playerViewModel.getPlaybackStateUpdates().removeObservers(getViewLifecycleOwner());
        super.onDestroyView();
    }
}
