/*
 * Observer that routes FetchStatus changes into a CombinedRepository.MappedResource, so one class
 * serves as the database, API and prefetch status listener. The type passed at construction picks
 * which static handler receives each status.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.Observer;

import app.data.FetchStatus;

public final class MappedResourceObserver implements Observer {
    public final CombinedRepository.MappedResource mappedResource;
    public final int type;
    
    public MappedResourceObserver(CombinedRepository.MappedResource mappedResource, int i) {
        this.type = i;
        this.mappedResource = mappedResource;
    }
    
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        CombinedRepository.MappedResource mappedResource = this.mappedResource;
        // Type 0 is the database status, 1 the API status and any other value the prefetch status.
        // Every value is cast to FetchStatus, so the observed LiveData must emit that type.
        switch (i) {
            case 0:
                CombinedRepository.MappedResource.onDbStatusChanged(mappedResource, (FetchStatus) obj);
                return;
            case 1:
                CombinedRepository.MappedResource.onApiStatusChanged(mappedResource, (FetchStatus) obj);
                return;
            default:
                CombinedRepository.MappedResource.onPrefetchStatusChanged(mappedResource, (FetchStatus) obj);
        }
    }
}
