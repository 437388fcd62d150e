package app.viewmodel2;

import androidx.lifecycle.o1;
import androidx.lifecycle.s1_2;

import app.logging.Logger2;
import app.logging.Logging;
import app.viewmodel.AlarmClockViewModel;

public final class PlaceholderViewModelFactory extends s1_2 {

    /**
     * Ignores the requested class except for logging; every call returns a new
     * AlarmClockViewModel.
     */
    @Override
    public final o1 a(Class aClass) {
        Logger2 logger = Logging.logger;
        logger.setTag("a");
        logger.debug("create called with: modelClass = [%s]", aClass);
        return new AlarmClockViewModel(null, null);
    }
}
