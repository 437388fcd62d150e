/*
 * Hands back a new SettingsViewModel built with two null arguments for any requested class. The
 * class is only logged, under tag d.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import logging.Logger2;
import logging.Logging;
import app.viewmodel.SettingsViewModel;

public final class AlbumViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @Override
    public final ViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("d");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new SettingsViewModel(null, null);
    }
}
