package app.viewmodel2;

import androidx.lifecycle.o1;
import androidx.lifecycle.s1_2;

import app.logging.Logger2;
import app.logging.Logging;
import app.viewmodel.DownloadViewModel;

public final class SettingsViewModelFactory extends s1_2 {

    /**
     * Logs the requested class, then always returns a new DownloadViewModel.
     */
    @Override
    public final o1 a(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("k");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new DownloadViewModel(null, null);
    }
}
