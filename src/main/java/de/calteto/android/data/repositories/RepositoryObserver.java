/*
 * Observer that forwards each emitted value to one of three handlers, chosen by the type given at
 * construction. The handlers are local-station changes for the podcasts-of-local-stations worker,
 * or result mediation for a PagedResource or a SimpleResource.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.Observer;

import app.data.Resource;

import j2.u_2;

public final class RepositoryObserver implements Observer {
    public final Object target;
    public final int type;
    
    public RepositoryObserver(Object repositoryTask, int i) {
        this.type = i;
        this.target = repositoryTask;
    }
    
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Object target = this.target;
        // Type 0 casts to Resource and type 1 casts to u_2. The default passes the value uncast,
        // so a SimpleResource target receives whatever is emitted.
        switch (i) {
            case 0:
                PlayableRepository.PodcastsOfLocalStationsWorker.callOnLocalStationsChanged((PlayableRepository.PodcastsOfLocalStationsWorker) target, (Resource) obj);
                return;
            case 1:
                CombinedRepository.PagedResource.mediateResultsBridge((CombinedRepository.PagedResource) target, (u_2) obj);
                return;
            default:
                CombinedRepository.SimpleResource.mediateResultsBridge((CombinedRepository.SimpleResource) target, obj);
        }
    }
}
