/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds an
 * EpisodeListFragment with the given Bundle as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.EpisodeListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EpisodeShortListFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final EpisodeShortListFragmentFactory INSTANCE = new EpisodeShortListFragmentFactory();

    public EpisodeShortListFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke constructs the
        // fragment directly and ignores them.
        super(1, EpisodeListFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/EpisodeShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // The cast to Bundle and the p0 check both run before the fragment exists.
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new EpisodeListFragment();
        // Arguments are attached before return, so the fragment never leaves this method without
        // them.
        fragment.setArguments(bundle);
        return fragment;
    }
}
