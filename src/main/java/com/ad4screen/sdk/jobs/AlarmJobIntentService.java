/*
 * Receives local-notification alarm work through JobIntentService. onHandleWork fetches the shared
 * A4S context and, if it is null, logs and drops the work. Otherwise it wraps the intent in an
 * AlarmJobRunnable and hands it to the context's execute method. onCreate and onDestroy only log.
 */
package com.ad4screen.sdk.jobs;

import android.content.Intent;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService$ContextImpl;
import com.ad4screen.sdk.Log;

import androidx.core.app.JobIntentService;

/**
 * Job intent service for alarm (= local notification) management
 */
public class AlarmJobIntentService extends JobIntentService {
    /**
     * AlarmJobRunnable also uses this as its log prefix.
     */
    public static final String TAG = AlarmJobIntentService.class.getSimpleName();

    @Override
    public void onHandleWork(Intent intent) {
        final A4SService.A4SContext a4SContext = A4SService.getA4SContext();
        if (a4SContext == null) {
            Log.error(TAG + "|A4SContext is null");
            Log.debug(TAG + "|AlarmJob is aborted");
            return;
        }

        // The runnable keeps both the context and the intent, so it can do its work later on
        // whatever runs execute.
        final AlarmJobRunnable alarmJob = new AlarmJobRunnable(a4SContext, intent);
        ((A4SService$ContextImpl) a4SContext).execute(alarmJob);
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
