/*
 * Runs as a platform JobService that recalculates the nearest geofences through the geofence
 * manager of the shared A4S context. onStartJob does the work on the spot, logs and swallows any
 * exception, and calls jobFinished without asking for a reschedule. A null context ends the job at
 * once. onStopJob returns true, which asks the system to retry the job.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService$ContextImpl;
import com.ad4screen.sdk.Log;

@TargetApi(26)
public class GeofenceSetNearestJobService extends JobService {

    public static final String TAG = GeofenceSetNearestJobService.class.getSimpleName();
    public A4SService.A4SContext a4SContext;

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.debug(TAG + "|started");

        a4SContext = A4SService.getA4SContext();
        if (a4SContext == null) {
            Log.warn(TAG + "|A4SContext is null. Cancelling job");
            // Passing false as the reschedule flag means a job that starts before the A4S context
            // exists is not retried.
            jobFinished(params, false);
            return false;
        }

        try {
            // Recalculate the nearest geofences
            ((A4SService$ContextImpl) a4SContext).getGeofenceManager().updateNearestGeofences(true, false);
        }
        catch (final Exception e) {
            Log.error(TAG + "|" + e.getMessage());
        }

        Log.debug(TAG + "|finishing");
        // This is reached whether or not updateNearestGeofences threw, because the exception is
        // caught and only logged.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.debug(TAG + "|stopped");
        return true;
    }
}
