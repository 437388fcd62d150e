/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds a
 * SimilarStationsFragment2 with the given Bundle as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.SimilarStationsFragment2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StationSimilarFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final StationSimilarFragmentFactory INSTANCE = new StationSimilarFragmentFactory();

    public StationSimilarFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke constructs the
        // fragment directly and never reads them.
        super(1, SimilarStationsFragment2.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/StationSimilarShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // The cast to Bundle and the p0 check both run before any fragment is created.
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new SimilarStationsFragment2();
        // Arguments are attached before return, so callers always receive a configured fragment.
        fragment.setArguments(bundle);
        return fragment;
    }
}
