package app.host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * ViewAnimator as Android runs it. Robolectric's default shadow keeps a shown child of its own, apart from the one
 * that ViewSwitcher.getNextView reads, so an ImageSwitcher (the players' logo backgrounds) fills one image view and
 * shows the other; with this shadow, which replaces none of its methods, the switcher shows the image it was given.
 */
@Implements(ViewAnimator.class)
public class AndroidViewAnimator extends ShadowViewGroup {
}
