/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that builds a
 * SearchResultFragment. It first logs the bundle and then marks it with
 * BUNDLE_KEY_MODULE_USE_DATA_TITLE set to true.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.di.Preconditions;
import app.search.SearchResultFragment;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import logging.Logging;
import kotlin.jvm.internal.FunctionReferenceImpl;
import rk.BundleUtils;

public final class SearchResultEpisodeFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final SearchResultEpisodeFragmentFactory INSTANCE = new SearchResultEpisodeFragmentFactory();

    public SearchResultEpisodeFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke constructs the
        // fragment directly.
        super(1, SearchResultFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/search/SearchResultEpisodeShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        // The p0 check runs before logging, so the describe call below only sees a bundle that
        // passed it.
        Preconditions.checkNotNullParameter(bundle, "p0");
        Logger2 logger = Logging.logger;
        logger.setTag("d");
        // The bundle is described before the flag is added, so the logged contents do not include
        // BUNDLE_KEY_MODULE_USE_DATA_TITLE.
        logger.debug("newInstance called with: bundle = [%s]", BundleUtils.describe(bundle));
        Fragment fragment = new SearchResultFragment();
        // This writes into the caller's own Bundle object, so after the call the caller's bundle
        // also carries the flag.
        bundle.putBoolean("BUNDLE_KEY_MODULE_USE_DATA_TITLE", true);
        fragment.setArguments(bundle);
        return fragment;
    }
}
