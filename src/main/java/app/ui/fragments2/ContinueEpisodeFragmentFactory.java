/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds a
 * ContinueEpisodeFragment carrying the given Bundle as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import app.di.Preconditions;
import app.ui.fragments.ContinueEpisodeFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ContinueEpisodeFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final ContinueEpisodeFragmentFactory INSTANCE = new ContinueEpisodeFragmentFactory();

    public ContinueEpisodeFragmentFactory() {
        // These values only describe the reference; invoke builds the fragment itself rather than
        // calling a newInstance method.
        super(1, ContinueEpisodeFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ContinueEpisodeFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // The bundle passes the p0 check before any fragment is constructed.
        Preconditions.checkNotNullParameter(bundle, "p0");
        ContinueEpisodeFragment fragment = new ContinueEpisodeFragment();
        // Arguments are attached before the fragment is returned, so callers never get one without
        // them.
        fragment.setArguments(bundle);
        return fragment;
    }
}
