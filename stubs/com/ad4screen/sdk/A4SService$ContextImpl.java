// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The running service's context (named as the repo's files import it): runs jobs on a worker
// thread and gives access to the SDK modules.
package com.ad4screen.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad4screen.sdk.service.modules.push.PushProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import impl.sdk.core.service.modules.geofence.AlarmScheduler;

public final class A4SService$ContextImpl implements A4SService.A4SContext {

    /** Recomputes the geofences nearest to the device. */
    public interface GeofenceManager {
        void updateNearestGeofences(boolean force, boolean fromBoot);
    }

    /** Handles the message a geofence transition carries. */
    public interface GeofenceMessageHandler {
        void handle(@NonNull Bundle extras);
    }

    /** The service's context. */
    @NonNull
    public final Context this$0;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    @Nullable
    private PushProvider pushProvider;
    private final AlarmScheduler alarmScheduler = new AlarmScheduler(this);
    private final GeofenceManager geofenceManager = (force, fromBoot) -> Log.debug("updateNearestGeofences|no geofences");
    private final GeofenceMessageHandler geofenceMessageHandler = extras -> Log.debug("GeofenceMessageHandler|ignored");

    public A4SService$ContextImpl(@NonNull Context context) {
        this.this$0 = context;
    }

    public void execute(@NonNull Runnable job) {
        executor.execute(job);
    }

    @Nullable
    public PushProvider getPushProvider() {
        return pushProvider;
    }

    public void setPushProvider(@Nullable PushProvider pushProvider) {
        this.pushProvider = pushProvider;
    }

    @NonNull
    public GeofenceManager getGeofenceManager() {
        return geofenceManager;
    }

    @NonNull
    public AlarmScheduler getAlarmScheduler() {
        return alarmScheduler;
    }

    @NonNull
    public GeofenceMessageHandler getGeofenceMessageHandler() {
        return geofenceMessageHandler;
    }
}
