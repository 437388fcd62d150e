package de.calteto.android.data.repositories;

import androidx.lifecycle.Observer;
import androidx.lifecycle.v0_2;

import app.data.Resource;

import java.util.List;

/**
 * Relays observed values into liveData. type 0 passes them to EpisodeRepository, 1 sets a
 * Resource, and any other value sets a List.
 */
public final class LiveDataObserver implements Observer {
    public final v0_2 liveData;
    public final int type;
    
    public LiveDataObserver(v0_2 liveDataVar, int i) {
        this.type = i;
        this.liveData = liveDataVar;
    }
    
    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        v0_2 liveDataVar = this.liveData;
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
