package app.viewmodel2;

import androidx.lifecycle.o1;
import androidx.lifecycle.s1_2;

import app.logging.Logger2;
import app.logging.Logging;
import app.viewmodel.ExternalListViewModel;

public final class ArtistViewModelFactory extends s1_2 {

    /**
     * Ignores the requested class except for logging; every call returns a new
     * ExternalListViewModel.
     */
    @Override
    public final o1 a(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("c");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new ExternalListViewModel(null, null);
    }
}
