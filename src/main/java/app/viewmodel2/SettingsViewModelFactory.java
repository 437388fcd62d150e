/*
 * Hands back a new DownloadViewModel built with two null arguments for any requested class. The
 * class is only logged, under tag k.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import logging.Logger2;
import logging.Logging;
import app.viewmodel.DownloadViewModel;

public final class SettingsViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @Override
    public final ViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("k");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new DownloadViewModel(null, null);
    }
}
