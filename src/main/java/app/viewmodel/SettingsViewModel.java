/*
 * Holds the SongRepository handed in at construction, for the settings screens to use.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.SongRepository;

public final class SettingsViewModel extends AndroidViewModel {
    public final SongRepository dataSource;

    public SettingsViewModel(final Application application, final SongRepository dataSource) {
        super(application);
        this.dataSource = dataSource;
    }
}
