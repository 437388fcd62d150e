package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.ui.fragments.StationsOfFamilyFragment;
import functions.Factory;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a StationsOfFamilyFragment whose arguments are the given bundle. It fits
 * ModuleListBuilder.addFragmentModule, which needs a Factory<Bundle, Fragment>.
 */
public final class StationFamilyShortListFactory extends FunctionReferenceImpl implements Factory<Bundle, Fragment> {

    public static final StationFamilyShortListFactory INSTANCE = new StationFamilyShortListFactory();

    public StationFamilyShortListFactory() {
        super(1, StationsOfFamilyFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/StationFamilyShortListFragment;", 0);
    }

    @Override
    public Fragment invoke(Bundle bundle) {
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new StationsOfFamilyFragment();
        // The bundle becomes the fragment's arguments, so Android hands it back when the fragment
        // is recreated.
        fragment.setArguments(bundle);
        return fragment;
    }
}
