package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.di.AppComponentImpl;
import app.tracking3.Screen;
import app.ui.fragments.DetailHeaderFragment;
import app.ui.fragments.EpisodeDetailFragment2;
import app.ui.fragments.EpisodeDetailHeaderFragment;
import app.ui.fragments.EpisodeResourceObserver;
import app.ui.fragments.ExpandableInfoFragment;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayableViewModel;
import de.DispatchRunnable;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import logging.Logging;

/**
 * Detail screen of one episode: the episode header (title, date, duration, play, download,
 * share) over the episode's info body, on the blurred art of its podcast. The episode is
 * loaded by its id, then its podcast by the episode's parent id.
 */
public class EpisodeDetailFragment extends app.ui.fragments.DetailFragmentBase {

    /**
     * Delay before an autoplay requested through the arguments starts, so the screen is shown
     * first.
     */
    public static final long AUTOPLAY_DELAY = 1000L;

    public String episodeId;
    public String title;
    public boolean isAdAllowed = true;
    /**
     * Set from the arguments; cleared once the autoplay was attempted.
     */
    public boolean autoPlayPending;

    public EpisodeViewModel episodeViewModel;
    public PlayableViewModel mPlayableViewModel;

    public Episode mEpisode;
    public Playable mPlayable;
    public LiveData mPlayableLiveData;
    /**
     * False until the first episode arrives for the current view.
     */
    public boolean dataLoaded;

    /**
     * The header, which plays the episode; null until the header is created.
     */
    public EpisodeDetailHeaderFragment playbackFragment;

    @Override
    public final Screen getScreenType() {
        return Screen.EPISODE_DETAIL;
    }

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        super.injectDependencies(appComponent);
        episodeViewModel = appComponent.playbackViewModel.get();
        mPlayableViewModel = (PlayableViewModel) appComponent.playableViewModelProvider.get();
    }

    @Override
    public final void readArguments(@Nullable Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            title = arguments.getString("BUNDLE_KEY_TITLE");
            episodeId = arguments.getString("BUNDLE_KEY_PODCAST_EPISODE_ID");
            isAdAllowed = arguments.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true);
            autoPlayPending = arguments.getBoolean("BUNDLE_KEY_AUTOSTART", false);
        }
    }

    @Override
    public final DetailHeaderFragment createHeaderFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", isAdAllowed);
        bundle.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", episodeId);
        EpisodeDetailHeaderFragment fragment = new EpisodeDetailHeaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final ExpandableInfoFragment createBodyFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", episodeId);
        EpisodeDetailFragment2 fragment = new EpisodeDetailFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getHeaderFragment() instanceof EpisodeDetailHeaderFragment) {
            playbackFragment = (EpisodeDetailHeaderFragment) getHeaderFragment();
        }
        if (title != null) {
            setToolbarTitle(title);
        }

        // The episode is observed for the lifetime of this view; DetailFragmentBase removes the
        // observers of liveData when the view goes.
        LiveData episodeData = episodeViewModel.getEpisodeById(episodeId);
        setLiveData(episodeData);
        EpisodeResourceObserver episodeObserver = new EpisodeResourceObserver(this, 0);
        episodeData.observe(getViewLifecycleOwner(), episodeObserver::invoke);
    }

    @Override
    public void onDestroyView() {
        if (getView() != null && mPlayableLiveData != null) {
            mPlayableLiveData.removeObservers(getViewLifecycleOwner());
        }
        mPlayableLiveData = null;
        dataLoaded = false;
        playbackFragment = null;
        super.onDestroyView();
    }

    /**
     * An autoplay asked for by the arguments waits until the episode is known.
     */
    public final boolean shouldAutoPlay() {
        return autoPlayPending && mEpisode != null;
    }

    /**
     * Shows the loaded episode in the header, the body and the toolbar, and starts a pending autoplay.
     */
    public final void updateEpisodeViews() {
        if (getView() == null || mEpisode == null) {
            return;
        }
        Logging.logger.debug("updateEpisodeViews with [%s]", mEpisode);
        setToolbarTitle(mEpisode.getTitle());
        EpisodeDetailHeaderFragment header = playbackFragment;
        if (header != null && header.getView() != null) {
            header.episode = mEpisode;
            header.bindEpisodeInfo();
        }
        // The body's info block shows the episode's description (the header shows its title).
        ExpandableInfoFragment body = getBodyFragment();
        if (body != null && body.getView() != null) {
            body.updateContent(PlayableType.PODCAST, null, mEpisode.getDescription(), null);
        }
        if (shouldAutoPlay()) {
            requireView().postDelayed(new DispatchRunnable(this, 9), AUTOPLAY_DELAY);
        }
        loadBackgroundImage(mEpisode.getIconUrl());
    }

    /**
     * Shows the episode's podcast: its art behind the header.
     */
    public final void updatePodcastViews() {
        if (getView() == null || mPlayable == null) {
            return;
        }
        DetailHeaderFragment header = getHeaderFragment();
        if (header != null) {
            header.setPlayable(mPlayable);
        }
        loadBackgroundImage(mPlayable.getIconUrl());
    }
}
