/*
 * Processes a geofence transition delivered as work. onHandleWork stores the shared A4S context in
 * a field, reads the geofence payload from the intent's "geofenceMessageExtras" bundle, and
 * rebuilds the triggering location from a JSON string. With that location it then, in order,
 * updates the location helper, updates the stored geofences hit by the transition in
 * handleGeofences, refreshes the alarm scheduler, and passes the extras to the geofence message
 * handler. handleGeofences depends on the a4SContext field set at the start of onHandleWork. A
 * payload without a triggering location, or with one that fails to parse, gets no further
 * handling.
 */
package com.ad4screen.sdk.jobs;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService$ContextImpl;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;

import h.b.a.l_2;
import androidx.core.app.JobIntentService;

import impl.sdk.core.common.time.DateProvider;
import impl.sdk.core.location.helper.LocationHelper;
import impl.sdk.core.service.modules.geofence.AlarmScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Job intent service for geofence message management
 */
public class GeofenceMessageJobIntentService extends JobIntentService {
    public static final String TAG = GeofenceMessageJobIntentService.class.getSimpleName();

    /**
     * This is set at the start of each onHandleWork and read by handleGeofences, so
     * handleGeofences needs it to be set first.
     */
    public A4SService.A4SContext a4SContext;

    @Override
    public void onHandleWork(Intent intent) {
        a4SContext = A4SService.getA4SContext();
        if (a4SContext == null) {
            Log.error(TAG + "|A4SContext is null. Cancelling job");
            return;
        }
        // Check if intent contains geofence extra
        Bundle geofenceMessageExtras = intent.getBundleExtra("geofenceMessageExtras");
        Bundle geofenceBundle = geofenceMessageExtras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");
        if (geofenceBundle == null) {
            Log.warn(TAG + "|Geofence bundle is null. Cannot process geofence message");
            Log.debug(TAG + "|finishing");
            return;
        }
        // Without a "triggeringLocation" entry, the method returns with no log and no further
        // work.
        if (geofenceBundle.containsKey("triggeringLocation")) {
            try {
                // deserialize triggeringLocation (String to Json)
                JSONObject locationJson = new JSONObject(geofenceBundle.getString("triggeringLocation"));
                // The location starts with provider "fused". Each JSON key that is present and
                // non-null overwrites one field, so a missing key keeps the Location default, for
                // example a latitude of 0.0.
                Location triggeringLocation = new Location("fused");

                if (!locationJson.isNull("provider")) {
                    triggeringLocation.setProvider(locationJson.getString("provider"));
                }
                if (!locationJson.isNull("latitude")) {
                    triggeringLocation.setLatitude(locationJson.getDouble("latitude"));
                }
                if (!locationJson.isNull("longitude")) {
                    triggeringLocation.setLongitude(locationJson.getDouble("longitude"));
                }
                if (!locationJson.isNull("altitude")) {
                    triggeringLocation.setAltitude(locationJson.getDouble("altitude"));
                }
                if (!locationJson.isNull("accuracy")) {
                    // accuracy, bearing and speed are read as doubles and narrowed to float,
                    // because the Location setters take floats.
                    triggeringLocation.setAccuracy((float) locationJson.getDouble("accuracy"));
                }
                if (!locationJson.isNull("bearing")) {
                    triggeringLocation.setBearing((float) locationJson.getDouble("bearing"));
                }
                if (!locationJson.isNull("speed")) {
                    triggeringLocation.setSpeed((float) locationJson.getDouble("speed"));
                }
                if (!locationJson.isNull("time")) {
                    // time is read as a long and passed unchanged to setTime, which takes
                    // milliseconds.
                    triggeringLocation.setTime(locationJson.getLong("time"));
                }

                // The helper is given the triggering location before the geofences, the scheduler
                // and the message handler are processed.
                LocationHelper.getInstance(((A4SService$ContextImpl) a4SContext).this$0).updateLocation(triggeringLocation);

                // Handle transition event
                handleGeofences(geofenceMessageExtras, triggeringLocation);
                AlarmScheduler alarmScheduler = ((A4SService$ContextImpl) a4SContext).getAlarmScheduler();
                // The helper is resolved a second time, through the scheduler's own context, and
                // given the same location before refresh(false) is called.
                LocationHelper.getInstance(((A4SService$ContextImpl) alarmScheduler.a4SContext).this$0).updateLocation(triggeringLocation);
                alarmScheduler.refresh(false);
                // Handle the geofence message
                ((A4SService$ContextImpl) a4SContext).getGeofenceMessageHandler().handle(geofenceMessageExtras);
                Log.debug(TAG + "|Job is done");
            }
            catch (JSONException e) {
                // A JSONException stops everything after the line that failed, including the
                // message handler. It comes from text that does not parse, or from a present key
                // whose value has the wrong type.
                Log.error(TAG + "|Error while parsing triggeringLocation information, aborting...");
            }
        }
    }

    /**
     * Updates the geofences impacted by a geofence event
     *
     * @param geofenceMessageExtras a {@link Bundle} containing geofence infos
     * @param triggeringLocation the {@link Location} of the user
     */
    public final void handleGeofences(final Bundle geofenceMessageExtras, final Location triggeringLocation) {
        // Update all geofence impacted (either inside or outside)
        final String[] ids = geofenceMessageExtras.getStringArray("ids");
        // Any transition value other than ENTER or EXIT leaves each geofence's lastTransition as
        // it was, while the other fields are still updated.
        final int transition = geofenceMessageExtras.getInt("transition");

        // With no ids, no geofence is updated and no recalculation runs.
        if (ids != null) {
            // One timestamp is used for the whole batch, so every geofence in this event gets the
            // same detected time.
            final Date now = DateProvider.now();
            // updatedGeofences will collect the Geofences impacted by the detected event
            final ArrayList<Geofence> updatedGeofences = new ArrayList<>(ids.length);
            final A4SGeofenceResolver resolver = new A4SGeofenceResolver(((A4SService$ContextImpl) a4SContext).this$0);

            // The list view is also used after the loop to check whether "LIMIT" was among the
            // ids.
            final List<String> clientIds = Arrays.asList(ids);
            for (final String clientId : clientIds) {
                // The LIMIT geofence is handled after the loop
                if (clientId.equals("LIMIT")) {
                    continue;
                }
                Log.debug(TAG + "|handleGeofences id=" + clientId);
                // Ids with no stored geofence are skipped, so they are neither updated nor
                // counted.
                Geofence geofence = resolver.getGeofenceByClientId(clientId);
                if (geofence == null) {
                    Log.info(TAG + "|handleGeofences geofence(" + clientId + ") is not yet in DB, ignore it");
                    continue;
                }
                // The value from l_2.i_2.c is logged with two decimals and stored through
                // setDistance.
                final double distance = l_2.i_2.c(triggeringLocation, geofence);

                Log.debug(TAG + "|handleGeofences geofence(" + clientId + ") " +
                        "distance: " + String.format("%.02f", distance) + ", " +
                        "lat: " + triggeringLocation.getLatitude() + ", " +
                        "long: " + triggeringLocation.getLongitude());

                // Update fields
                geofence.setDetectedCount(geofence.getDetectedCount() + 1);
                // For example, a geofence detected 3 times before now records 4, along with this
                // device position and the computed distance.
                geofence.setDeviceLatitude(triggeringLocation.getLatitude());
                geofence.setDeviceLongitude(triggeringLocation.getLongitude());
                geofence.setDistance(distance);
                geofence.setDetectedTime(now);

                // Update event (exit | enter)
                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    geofence.setLastTransition("enter");
                }
                else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    geofence.setLastTransition("exit");
                }
                // Every stored geofence found is added, whatever the transition value.
                updatedGeofences.add(geofence);
            }
            // All changes are written in one call after the loop. If no id matched, an empty list
            // is passed.
            resolver.updateGeofences(updatedGeofences);
            Log.debug(TAG + "|handleGeofences updated geofences: " + updatedGeofences.size());

            // If LIMIT geofence reached, recalculate the new nearest geofences
            if (transition == Geofence.GEOFENCE_TRANSITION_EXIT && clientIds.contains("LIMIT")) {
                // Recalculation needs both an EXIT transition and a "LIMIT" id, so an ENTER on
                // LIMIT does nothing. The arguments true and false are the same ones
                // GeofenceSetNearestJobService uses.
                Log.info(TAG + "|LIMIT geofence has been reached, recalculate nearest geofences");
                ((A4SService$ContextImpl) a4SContext).getGeofenceManager().updateNearestGeofences(true, false);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.debug(TAG + "|onCreate JobIntent");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.debug(TAG + "|onDestroy JobIntent");
    }

}
