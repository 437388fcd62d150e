package app.viewmodel2;

import androidx.lifecycle.o1;
import androidx.lifecycle.s1_2;

import app.logging.Logger2;
import app.logging.Logging;
import app.viewmodel.SearchViewModel;

public final class PlayerViewModelFactory extends s1_2 {

    /**
     * Logs the requested class, then always returns a new SearchViewModel.
     */
    @Override
    public final o1 a(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("i");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new SearchViewModel(null, null);
    }
}
