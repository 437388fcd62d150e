/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds a
 * PodcastDefaultShortListFragment with the given Bundle as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import de.calteto.android.appbase.ui.fragment.PodcastDefaultShortListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PodcastDefaultFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final PodcastDefaultFragmentFactory INSTANCE = new PodcastDefaultFragmentFactory();

    public PodcastDefaultFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke constructs the
        // fragment directly and never reads these values.
        super(1, PodcastDefaultShortListFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/PodcastDefaultShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // A non-Bundle argument fails the cast above, and the p0 check follows, both before the
        // fragment exists.
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new PodcastDefaultShortListFragment();
        // Arguments are attached before return, so callers always receive a configured fragment.
        fragment.setArguments(bundle);
        return fragment;
    }
}
