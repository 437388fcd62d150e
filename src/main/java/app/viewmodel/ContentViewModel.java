package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.ContentRepository;
import app.data.PodcastRepository2;
import app.data.ScreenStateProvider;

/**
 * The constructor only stores the three repositories it is given, so creating this view model does
 * no loading of its own.
 */
public final class ContentViewModel extends AndroidViewModel {
    public final ScreenStateProvider playerService;
    public final ContentRepository layoutProvider;
    public final PodcastRepository2 settingsStore;

    public ContentViewModel(final Application application, final ScreenStateProvider playerService,
                            final ContentRepository layoutProvider, final PodcastRepository2 settingsStore) {
        super(application);
        this.playerService = playerService;
        this.layoutProvider = layoutProvider;
        this.settingsStore = settingsStore;
    }
}
