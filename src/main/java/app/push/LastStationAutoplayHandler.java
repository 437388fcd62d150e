/*
 * On click, adds an autoplay request to the payload, fetches the last played station as LiveData
 * and observes it forever with a ResourceObserver that receives the modified extras.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.StationRepository;
import app.mediabrowser.ResourceObserver;

/**
 * Command handler that adds an autoplay request to the payload and observes
 * the last played station.
 *
 *
 */
public final class LastStationAutoplayHandler extends StationHandlerBase {

    public LastStationAutoplayHandler(StationRepository repo) {
        super(repo);
    }

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        // Must run before the observer is built so the extras it gets carry the request. The
        // caller's Bundle is changed in place.
        extras.putString("AUTOPLAY_ON", "YES");
        LiveData lastPlayedStationData = repository.fetchLastPlayedStation();
        ResourceObserver observer = new ResourceObserver(
                this,
                lastPlayedStationData,
                context,
                extras
        );
        lastPlayedStationData.observeForever(observer);
    }
}
