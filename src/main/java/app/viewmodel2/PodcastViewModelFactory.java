package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.s1_2;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;
import app.logging.Logger2;
import app.logging.Logging;
import app.viewmodel.PlayerViewModel;

/**
 * Holds four dependencies and shares them with every PlayerViewModel it creates.
 */
public final class PodcastViewModelFactory extends s1_2 {
    public final Application       application;
    public final MediaSessionState repositoryA;
    public final PlayerStateRepository repositoryB;
    public final AppSettings       repositoryC;

    public PodcastViewModelFactory(Application application, MediaSessionState repositoryA,
            PlayerStateRepository repositoryB, AppSettings repositoryC) {
        super();
        this.application = application;
        this.repositoryA = repositoryA;
        this.repositoryB = repositoryB;
        this.repositoryC = repositoryC;
    }

    /**
     * The requested class is only logged; the result is always a new PlayerViewModel.
     */
    @Override
    public final PlayerViewModel a(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("g");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new PlayerViewModel(application, repositoryA, repositoryB, repositoryC);
    }
}
