package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.tags.TagListFragment;
import functions.Factory;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a TagListFragment whose arguments are the given bundle. It fits
 * ModuleListBuilder.addFragmentModule, which needs a Factory<Bundle, Fragment>.
 */
public final class TagShortListFactory extends FunctionReferenceImpl implements Factory<Bundle, Fragment> {

    public static final TagShortListFactory INSTANCE = new TagShortListFactory();

    public TagShortListFactory() {
        super(1, TagListFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/tag/TagShortListFragment;", 0);
    }

    @Override
    public Fragment invoke(Bundle bundle) {
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new TagListFragment();
        // The bundle becomes the fragment's arguments, so Android restores it on recreation.
        fragment.setArguments(bundle);
        return fragment;
    }
}
