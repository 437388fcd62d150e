/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that logs the given Bundle and
 * builds a BannerPromoFragment with it as arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import banner.BannerPromoFragment;
import kotlin.jvm.functions.Function1;
import logging.Logging;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PromoBannerFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final PromoBannerFragmentFactory INSTANCE = new PromoBannerFragmentFactory();

    public PromoBannerFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke never reads them.
        super(1, BannerPromoFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/ads/PromoBannerFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // The p0 check runs before the bundle is logged or attached.
        Preconditions.checkNotNullParameter(bundle, "p0");
        // No setTag call precedes this message, unlike the other factories that log, and the
        // bundle is passed as is rather than through BundleUtils.describe.
        Logging.logger.info("newInstance called with: arguments = [%s]", bundle);
        Fragment fragment = new BannerPromoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
