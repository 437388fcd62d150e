/*
 * Wraps StationsOfFamilyFragment creation as a Kotlin Function1 for callers such as
 * ModuleListBuilder.addFragmentModule. INSTANCE can be shared because the object holds no fields
 * of its own. Each invoke casts its argument to Bundle, passes it through
 * Preconditions.checkNotNullParameter, and returns a new fragment carrying that bundle as its
 * arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.StationsOfFamilyFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a StationsOfFamilyFragment whose arguments are the given bundle. It fits
 * ModuleListBuilder.addFragmentModule, which takes a kotlin Function1.
 */
public final class StationFamilyShortListFactory extends FunctionReferenceImpl implements Function1 {

    public static final StationFamilyShortListFactory INSTANCE = new StationFamilyShortListFactory();

    public StationFamilyShortListFactory() {
        super(1, StationsOfFamilyFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/StationFamilyShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new StationsOfFamilyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
