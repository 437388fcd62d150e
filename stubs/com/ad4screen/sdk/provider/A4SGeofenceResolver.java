// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The store of geofences, kept in memory by client id.
package com.ad4screen.sdk.provider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad4screen.sdk.plugins.model.Geofence;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class A4SGeofenceResolver {

    private static final Map<String, Geofence> GEOFENCES = new ConcurrentHashMap<>();

    public A4SGeofenceResolver(@NonNull Context context) {
    }

    @Nullable
    public Geofence getGeofenceByClientId(@NonNull String clientId) {
        return GEOFENCES.get(clientId);
    }

    public void updateGeofences(@NonNull List<Geofence> geofences) {
        for (Geofence geofence : geofences) {
            GEOFENCES.put(geofence.getClientId(), geofence);
        }
    }
}
