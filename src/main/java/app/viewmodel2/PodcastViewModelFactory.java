/*
 * Creates a PlayerViewModel for any requested class from the application, media session state,
 * player state repository and settings held since construction. The class is only logged, under
 * tag g.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;
import logging.Logger2;
import logging.Logging;
import app.viewmodel.PlayerViewModel;

public final class PodcastViewModelFactory extends ViewModelProvider.NewInstanceFactory {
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
     * Each call creates a new instance, and all of them share the stored dependencies.
     */
    @Override
    public final PlayerViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("g");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new PlayerViewModel(application, repositoryA, repositoryB, repositoryC);
    }
}
