/*
 * Hands back a new ExternalListViewModel built with two null arguments for any requested class.
 * The class is only logged, under tag c.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import logging.Logger2;
import logging.Logging;
import app.viewmodel.ExternalListViewModel;

public final class ArtistViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @Override
    public final ViewModel create(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("c");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new ExternalListViewModel(null, null);
    }
}
