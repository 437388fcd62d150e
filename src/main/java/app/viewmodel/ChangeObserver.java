/*
 * Observer that BaseFavoritesViewModel and EpisodeViewModel register forever on their boolean
 * LiveData; it only casts each value to Resource and discards it, so its effect is keeping those
 * sources active.
 */
package app.viewmodel;

import androidx.lifecycle.Observer;

import app.data.Resource;

/**
 * Keeps a source observed; the received values are not used.
 */
public final class ChangeObserver implements Observer
{
    /**
     * 0 and 1 are used by EpisodeViewModel, 2 and 3 by BaseFavoritesViewModel; any other value
     * takes the default branch.
     */
    public final int kind;

    public ChangeObserver( int kind ) {
        this.kind = kind;
    }

    @Override public final void onChanged( Object x ) {
        Resource isDownloading;
        int observerId;
        switch ( this.kind ) {
            case 0:
                isDownloading = (Resource)x;
                observerId = EpisodeViewModel.OBSERVER_ID;
                return;
            case 1:
                isDownloading = (Resource)x;
                observerId = EpisodeViewModel.OBSERVER_ID;
                return;
            case 2:
                isDownloading = (Resource)x;
                observerId = BaseFavoritesViewModel.OBSERVER_ID;
                return;
            default:
                isDownloading = (Resource)x;
                observerId = BaseFavoritesViewModel.OBSERVER_ID;
        }
    }
}
