package app.viewmodel2;

import androidx.lifecycle.o1;
import androidx.lifecycle.s1_2;

import app.logging.Logger2;
import app.logging.Logging;
import app.viewmodel.SettingsViewModel;

public final class AlbumViewModelFactory extends s1_2 {

    /**
     * Logs the requested class, then always returns a new SettingsViewModel.
     */
    @Override
    public final o1 a(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("d");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new SettingsViewModel(null, null);
    }
}
