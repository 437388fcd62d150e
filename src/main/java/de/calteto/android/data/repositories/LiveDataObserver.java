/*
 * Observer that pushes each emitted value into one MutableLiveData. The type fixed at construction
 * chooses how: type 0 goes through EpisodeRepository's favourites refresh, type 1 sets the value
 * as a Resource, and any other type sets it as a List.
 */
package de.calteto.android.data.repositories;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.data.Resource;

import java.util.List;

public final class LiveDataObserver implements Observer {
    public final MutableLiveData liveData;
    public final int type;
    
    public LiveDataObserver(MutableLiveData liveDataVar, int i) {
        this.type = i;
        this.liveData = liveDataVar;
    }
    
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        MutableLiveData liveDataVar = this.liveData;
        // Types 0 and 1 cast the value to Resource and every other type casts it to List, so a
        // source emitting the wrong type throws ClassCastException on delivery.
        switch (i) {
            case 0:
                EpisodeRepository.runRefreshFavourites(liveDataVar, (Resource) obj);
                return;
            case 1:
                liveDataVar.setValue((Resource) obj);
                return;
            default:
                liveDataVar.setValue((List) obj);
        }
    }
}
