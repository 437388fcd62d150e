/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that hands an arguments Bundle
 * to AdDisplayFragment.newInstance and returns what that call builds.
 */
package app.ui.fragments2;

import android.os.Bundle;

import app.di.Preconditions;
import banner.AdDisplayFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DisplayAdFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final DisplayAdFragmentFactory INSTANCE = new DisplayAdFragmentFactory();

    public DisplayAdFragmentFactory() {
        // Owner, name and signature only describe the reference; invoke does not read them.
        super(1, AdDisplayFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ads/DisplayAdFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // Unlike ActionModuleFragmentFactory, this factory runs the p0 check on the bundle before
        // it delegates to newInstance.
        Preconditions.checkNotNullParameter(bundle, "p0");
        return AdDisplayFragment.newInstance(bundle);
    }
}
