package de;

import app.ui.fragments.FavoriteAwareFragment;
import app.ui.fragments.PlayableDetailFragment2;

/**
 * A delayed action of a detail screen, posted on its view. Kind 11 is the auto favourite that PlayableDetailFragment2
 * schedules when its arguments ask for it (BUNDLE_KEY_AUTO_FAVORITE): the header's favourite button is tapped, which
 * sets it with its animation and tells the header, which stores the favourite and shows the feedback.
 */
public final class FragmentRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public FragmentRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 11) {
            PlayableDetailFragment2 fragment = (PlayableDetailFragment2) target;
            // The screen or its header may be gone by the time this runs; then nothing happens.
            if (fragment.getView() != null && fragment.getHeaderFragment() instanceof FavoriteAwareFragment) {
                FavoriteAwareFragment header = (FavoriteAwareFragment) fragment.getHeaderFragment();
                // Only a tap tells the header; a button that is selected already is left as it is.
                if (header.getView() != null && !header.getFavoriteButton().isSelected()) {
                    header.getFavoriteButton().performClick();
                }
            }
        }
    }
}
