/*
 * Holds the TagRepository2 for download screens. downloadState stays null until code outside this
 * class assigns it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.TagRepository2;

public final class DownloadViewModel extends AndroidViewModel {
    public LiveData downloadState;
    public final TagRepository2 downloadRepository;

    public DownloadViewModel(final Application application, final TagRepository2 downloadRepository) {
        super(application);
        this.downloadRepository = downloadRepository;
    }
}
