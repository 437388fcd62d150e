/*
 * A shared single INSTANCE acts as a one-argument Kotlin function that logs the given Bundle under
 * tag p and builds a SearchListFragment with it as arguments.
 */
package app.ui.fragments2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.search.SearchListFragment;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import logging.Logging;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SearchResultPlayableFragmentFactory extends FunctionReferenceImpl implements Function1 {
    public static final SearchResultPlayableFragmentFactory INSTANCE = new SearchResultPlayableFragmentFactory();

    public SearchResultPlayableFragmentFactory() {
        // Arity, owner, name and signature only describe the reference; invoke does not read them.
        super(1, SearchListFragment.class, "newInstance", "newInstance(Landroid/os/Bundle;)Lde/calteto/android/appbase/ui/fragment/search/SearchResultPlayableShortListFragment;", 0);
    }

    @Override
    public final Object invoke(Object o) {
        // No p0 check is made here, so a null argument passes the cast and reaches both the log
        // call and setArguments.
        Bundle bundle = (Bundle) o;
        Logger2 logger = Logging.logger;
        logger.setTag("p");
        // The bundle object itself is the format argument here, not BundleUtils.describe output as
        // in SearchResultEpisodeFragmentFactory.
        logger.debug("newInstance called with: bundle = [%s]", bundle);
        Fragment fragment = new SearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
