/*
 * Supplies the child views for a ViewSwitcher: each makeView call builds a new ImageView that
 * fills its FrameLayout parent and center-crops its image. The mode only decides which kind of
 * owner fragment gives the context, so the owner passed in must match the mode.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;

import app.di.ComponentFragment;

public final class ImageSwitcherFactory implements ViewSwitcher.ViewFactory {
    public final int mode;
    public final ComponentFragment owner;

    public ImageSwitcherFactory(ComponentFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final View makeView() {
        // Mode 0 needs the owner to be an AbstractFullscreenPlayerFragment, and every other mode
        // needs a StickyPlayerFragment; a mismatched owner fails with ClassCastException at the
        // cast.
        switch (mode) {
            case 0:
                final AbstractFullscreenPlayerFragment player = (AbstractFullscreenPlayerFragment) this.owner;
                final int defaultState = AbstractFullscreenPlayerFragment.DEFAULT_STATE;
                // getActivity returns null when the fragment is detached, so this must run while
                // the owner is attached.
                final ImageView store = new ImageView(player.getActivity());
                store.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // -1 is MATCH_PARENT for both width and height, so the image covers the whole
                // switcher frame.
                store.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return (View)store;
            default:
                final StickyPlayerFragment factory = (StickyPlayerFragment) this.owner;
                final int defaultIndex = StickyPlayerFragment.DEFAULT_INDEX;
                final ImageView imageView = new ImageView(factory.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return (View)imageView;
        }
    }
}
