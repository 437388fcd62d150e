/*
 * Detail screen for a podcast or a podcast playlist. The type in playableIdentifier decides the
 * screen type, the tracking content type, the header height and which header fragment is used.
 * Header and body child fragments are created here, and both receive the identifier under the same
 * bundle key. The body also gets the ad permission and the autostart flag. injectDependencies
 * supplies preferences, settings and mPlayableViewModel.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.data.AppSettings;
import app.feedback2.ConfigHolder;
import app.viewmodel.PlayableViewModel;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;

import app.ui.fragments.ExpandableInfoFragment;
import app.ui.fragments.DetailHeaderFragment;
import app.ui.fragments.PlayableDetailFragment2;
import app.ui.fragments.PodcastBaseFragment;
import app.ui.fragments.PodcastDetailFragment3;
import app.ui.fragments.PodcastDetailFragment2;
import app.ui.fragments.PodcastPlaylistHeaderFragment;

import tracking.ScreenTracker;

import app.tracking3.ContentType;
import app.tracking3.Screen;

public class PodcastDetailFragment extends PlayableDetailFragment2 {


    @Override
    public final Screen getScreenType() {
        // Every type other than PODCAST_PLAYLIST, plain podcasts included, is reported as
        // PODCAST_DETAIL.
        return playableIdentifier.getType() == PlayableType.PODCAST_PLAYLIST
                ? Screen.PODCASTPLAYLIST_DETAIL : Screen.PODCAST_DETAIL;
    }

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        // The value comes from the adsController provider and is cast, so that provider must
        // return a PlayableViewModel.
        mPlayableViewModel = (PlayableViewModel) appComponent.adsController.get();
    }

    /* Methods */

    @Override
    public final void openScreen(Screen screen) {
        // The slug, a content type that mirrors the playlist-or-podcast choice, and autoStart are
        // reported together, so tracking can tell playlists from podcasts.
        ScreenTracker.trackScreenChangeToDetail(requireActivity(),
                screen, playableIdentifier.getSlug(), playableIdentifier.getType() == PlayableType.PODCAST_PLAYLIST
                        ? ContentType.PODCAST_PLAYLIST : ContentType.PODCAST, autoStart);
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // playlists need a slightly different header size
        if (playableIdentifier.getType() == PlayableType.PODCAST_PLAYLIST) {
            // The background image and the header container get the same playlist height so they
            // stay aligned. Plain podcasts keep the heights set in the layout.
            final int headerHeight = getResources().getDimensionPixelSize(R.dimen.detail_header_podcast_playlist_total_height);
            Preconditions.checkNotNull(getBinding());
            ViewGroup.LayoutParams headerImageParams = getBinding().getDetailImageBackground().getLayoutParams();
            headerImageParams.height = headerHeight;

            Preconditions.checkNotNull(getBinding());
            ViewGroup.LayoutParams headerParams = ((View) getBinding().getDetailContainerHeader()).getLayoutParams();
            headerParams.height = headerHeight;
        }
    }

    /* Child Fragments */

    @Override
    public final ExpandableInfoFragment createBodyFragment() {
        // The identifier uses the same namespaced key as the header bundle, while the ad and
        // autostart flags use plain keys.
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", isAdAllowed());
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
        bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autoStart);
        PodcastDetailFragment3 fragment = new PodcastDetailFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final DetailHeaderFragment createHeaderFragment() {
        PlayableIdentifier identifier = playableIdentifier;
        Bundle bundle = new Bundle();
        PodcastBaseFragment fragment;
        // Playlists get PodcastPlaylistHeaderFragment and every other type gets
        // PodcastDetailFragment2. Both are PodcastBaseFragments and receive only the identifier.
        if (identifier.getType() == PlayableType.PODCAST_PLAYLIST) {
            fragment = new PodcastPlaylistHeaderFragment();
        } else {
            fragment = new PodcastDetailFragment2();
        }
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier);
        fragment.setArguments(bundle);
        return fragment;
    }
}
