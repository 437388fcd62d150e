/*
 * Creates a ContentViewModel for whatever class is asked for, from the application, screen-state
 * provider, station repository and podcast repository stored at construction. The class is only
 * logged, under tag h.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.data.PodcastRepository2;
import app.data.StationRepository;
import app.data.ScreenStateProvider;
import logging.Logger2;
import logging.Logging;
import app.viewmodel.ContentViewModel;

public final class EpisodeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application       application;
    public final ScreenStateProvider repositoryA;
    public final StationRepository  repositoryB;
    public final PodcastRepository2    repositoryC;

    public EpisodeViewModelFactory(Application application, ScreenStateProvider repositoryA,
            StationRepository repositoryB, PodcastRepository2 repositoryC) {
        super();
        this.application = application;
        this.repositoryA = repositoryA;
        this.repositoryB = repositoryB;
        this.repositoryC = repositoryC;
    }

    /**
     * Each call creates a new instance, and all of them share the same stored dependencies.
     */
    @Override
    public final ContentViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("h");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new ContentViewModel(application, repositoryA, repositoryB, repositoryC);
    }
}
