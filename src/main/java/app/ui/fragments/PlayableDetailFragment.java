/*
 * Supplies a playable detail screen's dependencies, its screen tracking and its two child
 * fragments. The header is a StationDetailFragment and the body a PlayableBodyFragment, each built
 * from a new Bundle that carries the playable identifier and the ad flag. The identifier must be
 * set before tracking or either factory runs, or they throw an uninitialized-property error.
 */
package app.ui.fragments;

import app.di.Preconditions;
import android.os.Bundle;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.feedback2.ConfigHolder;
import app.tracking3.ContentType;
import app.tracking3.Screen;
import app.viewmodel.PlayableViewModel;
import de.calteto.android.domain.consts.PlayableIdentifier;
import tracking.ScreenTracker;

public class PlayableDetailFragment extends PlayableDetailFragment2 {

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        this.preferences = appComponentImpl.preferences.get();
        this.settings = appComponentImpl.settingsHelper.get();
        // The component's adsController is cast to PlayableViewModel, so an object of any other
        // type throws ClassCastException here.
        this.mPlayableViewModel = (PlayableViewModel) appComponentImpl.adsController.get();
    }

    @Override
    public final void openScreen(Screen screen) {
        androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
        PlayableIdentifier playableIdentifier = this.playableIdentifier;
        if (playableIdentifier == null) {
            Preconditions.throwUninitializedPropertyAccessException("playableIdentifier");
            // Never reached, because the call above always throws. It gives the method a definite
            // end under Java's flow rules.
            throw null;
        }
        // Tracked as content type STATION, with the slug and the autoStart flag.
        ScreenTracker.trackScreenChangeToDetail(requireActivity, screen, playableIdentifier.getSlug(), ContentType.STATION, this.autoStart);
    }

    @Override
    public final ExpandableInfoFragment createBodyFragment() {
        PlayableIdentifier playableIdentifier = this.playableIdentifier;
        if (playableIdentifier != null) {
            boolean z10 = isAdAllowed();
            boolean z11 = getPrimeOnly();
            int i10 = PlayableBodyFragment.DEFAULT_VALUE;
            Bundle bundle = new Bundle();
            // The body receives both the ad flag and the prime-only flag, while the header below
            // receives only the ad flag.
            bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", z10);
            bundle.putBoolean("BUNDLE_KEY_PRIME_ONLY", z11);
            // Unlike the flag keys, this key carries a package prefix, so readers must use this
            // exact string.
            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
            PlayableBodyFragment playableBodyFragment = new PlayableBodyFragment();
            playableBodyFragment.setArguments(bundle);
            return playableBodyFragment;
        }
        Preconditions.throwUninitializedPropertyAccessException("playableIdentifier");
        throw null;
    }

    @Override
    public final DetailHeaderFragment createHeaderFragment() {
        PlayableIdentifier playableIdentifier = this.playableIdentifier;
        if (playableIdentifier != null) {
            boolean z10 = isAdAllowed();
            int i10 = StationDetailFragment.REQUEST_ID;
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", z10);
            bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playableIdentifier);
            StationDetailFragment stationDetailFragment = new StationDetailFragment();
            stationDetailFragment.setArguments(bundle);
            return stationDetailFragment;
        }
        Preconditions.throwUninitializedPropertyAccessException("playableIdentifier");
        throw null;
    }
}
