/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds a
 * LocalStationsFragment with the given Bundle as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.LocalStationsFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LocalStationsFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final LocalStationsFragmentFactory INSTANCE = new LocalStationsFragmentFactory();

    public LocalStationsFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke constructs the
        // fragment directly and never reads them.
        super(1, LocalStationsFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/LocalStationsShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // The cast to Bundle and the p0 check both run before any fragment is created.
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new LocalStationsFragment();
        // Arguments are attached before return, so the fragment never leaves here without them.
        fragment.setArguments(bundle);
        return fragment;
    }
}
