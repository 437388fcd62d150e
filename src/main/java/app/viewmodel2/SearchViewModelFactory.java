/*
 * Creates a PlayableViewModel for any requested class from the application, settings, podcast and
 * playable repositories, subscription domain and DataSourceB source held since construction. The
 * class is only logged, under tag f.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import consent.DataSourceB;
import subscription.SubscriptionDomain;
import logging.Logger2;
import logging.Logging;
import app.viewmodel.PlayableViewModel;

public final class SearchViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Application     application;
    public final AppSettings     repositoryA;
    public final PodcastRepository2 repositoryB;
    public final PlayableRepository2      repositoryC;
    public final SubscriptionDomain    repositoryD;
    public final DataSourceB repositoryE;

    /**
     * The constructor takes settings right after the application and the DataSourceB source last,
     * the same order in which create passes them on.
     */
    public SearchViewModelFactory(Application application, AppSettings repositoryA,
            PodcastRepository2 repositoryB, PlayableRepository2 repositoryC, SubscriptionDomain repositoryD,
            DataSourceB repositoryE) {
        super();
        this.application = application;
        this.repositoryA = repositoryA;
        this.repositoryB = repositoryB;
        this.repositoryC = repositoryC;
        this.repositoryD = repositoryD;
        this.repositoryE = repositoryE;
    }

    /**
     * Each call returns a new instance, and all of them share these six dependencies.
     */
    @Override
    public final PlayableViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("f");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new PlayableViewModel(application, repositoryA, repositoryB, repositoryC,
                repositoryD, repositoryE);
    }
}
