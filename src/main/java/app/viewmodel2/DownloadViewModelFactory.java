/*
 * Creates a DetailViewModel for any requested class, wiring in the application, the station,
 * podcast and playable repositories, the DataSourceB source, the subscription domain and the app
 * settings kept from construction. The requested class is only logged, under tag j.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import consent.DataSourceB;
import subscription.SubscriptionDomain;
import logging.Logger2;
import logging.Logging;
import app.viewmodel.DetailViewModel;

public final class DownloadViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final Application          application;
    public final StationRepository repositoryA;
    public final PodcastRepository2      repositoryB;
    public final PlayableRepository2        repositoryC;
    public final DataSourceB repositoryD;
    public final SubscriptionDomain   repositoryE;
    public final AppSettings               repositoryF;

    public DownloadViewModelFactory(Application application, StationRepository repositoryA,
            PodcastRepository2 repositoryB, PlayableRepository2 repositoryC, DataSourceB repositoryD,
            SubscriptionDomain repositoryE, AppSettings repositoryF) {
        super();
        this.application = application;
        this.repositoryA = repositoryA;
        this.repositoryB = repositoryB;
        this.repositoryC = repositoryC;
        this.repositoryD = repositoryD;
        this.repositoryE = repositoryE;
        this.repositoryF = repositoryF;
    }

    /**
     * Each call returns a new instance, and the same seven dependencies go to every one of them in
     * the constructor's order.
     */
    @Override
    public final DetailViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("j");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new DetailViewModel(application, repositoryA, repositoryB, repositoryC, repositoryD,
                repositoryE, repositoryF);
    }
}
