/*
 * Adapts StationListFragment2 creation to a Kotlin Function1, so it can be passed where a
 * one-argument function is expected. INSTANCE is a shared function object with no fields of its
 * own. invoke casts its argument to Bundle, checks it through Preconditions.checkNotNullParameter,
 * and returns a fresh fragment with that bundle set as its arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.StationListFragment2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a StationListFragment2 whose arguments are the given bundle. It fits
 * ModuleListBuilder.addFragmentModule, which takes a kotlin Function1.
 */
public final class StationDefaultShortListFactory extends FunctionReferenceImpl implements Function1 {

    public static final StationDefaultShortListFactory INSTANCE = new StationDefaultShortListFactory();

    public StationDefaultShortListFactory() {
        super(1, StationListFragment2.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/StationDefaultShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new StationListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }
}
