/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds an
 * EpisodesOfFavoritesFragment with the given Bundle as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.EpisodesOfFavoritesFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EpisodesOfFavoritePodcastsFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final EpisodesOfFavoritePodcastsFragmentFactory INSTANCE = new EpisodesOfFavoritePodcastsFragmentFactory();

    public EpisodesOfFavoritePodcastsFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke constructs the
        // fragment directly and never reads these values.
        super(1, EpisodesOfFavoritesFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/EpisodesOfFavoritePodcastsShortFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // A non-Bundle argument fails the cast above, and the p0 check runs next, both before any
        // fragment is built.
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new EpisodesOfFavoritesFragment();
        // Arguments are attached before return, so callers always receive a configured fragment.
        fragment.setArguments(bundle);
        return fragment;
    }
}
