/*
 * Turns TagListFragment creation into a Kotlin Function1. The shared INSTANCE keeps no fields, so
 * one object serves every call. invoke requires a Bundle argument, checked through
 * Preconditions.checkNotNullParameter, and builds a new fragment per call with the bundle as its
 * arguments, so no two modules share one instance.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.tags.TagListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Builds a TagListFragment whose arguments are the given bundle. It fits
 * ModuleListBuilder.addFragmentModule, which takes a kotlin Function1.
 */
public final class TagShortListFactory extends FunctionReferenceImpl implements Function1 {

    public static final TagShortListFactory INSTANCE = new TagShortListFactory();

    public TagShortListFactory() {
        super(1, TagListFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/tag/TagShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        Preconditions.checkNotNullParameter(bundle, "p0");
        Fragment fragment = new TagListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
