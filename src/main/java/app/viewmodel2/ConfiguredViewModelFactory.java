/*
 * Builds a new EpisodeViewModel for whatever class is requested, from the application, episode and
 * playable repositories, download controller and settings given to the constructor. The class is
 * only logged, under tag b.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.download.DownloadController;
import logging.Logger2;
import logging.Logging;
import app.viewmodel.EpisodeViewModel;

public final class ConfiguredViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application        application;
    public final EpisodeRepository2 repositoryA;
    public final PlayableRepository2 repositoryB;
    public final DownloadController repositoryC;
    public final AppSettings        repositoryD;

    public ConfiguredViewModelFactory(Application application, EpisodeRepository2 repositoryA, PlayableRepository2 repositoryB,
            DownloadController repositoryC, AppSettings repositoryD) {
        super();
        this.application = application;
        this.repositoryA = repositoryA;
        this.repositoryB = repositoryB;
        this.repositoryC = repositoryC;
        this.repositoryD = repositoryD;
    }

    /**
     * Every call builds a new instance, and all instances this factory creates share the same held
     * dependencies.
     */
    @Override
    public final EpisodeViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("b");
        logger.debug("create called with: modelClass = [%s]", aClass);
        EpisodeViewModel episodeViewModel = new EpisodeViewModel(application, repositoryA,
                repositoryB, repositoryC, repositoryD);
        return episodeViewModel;
    }
}
