/*
 * Handles one fired alarm, whose id is read from the intent's "alarmId" extra. If the context's
 * push provider is a PushProvider, it handles the local notification for that id. Otherwise it
 * logs an error and removes the alarm through AlarmManagerHelper. It logs completion in both
 * cases.
 */
package com.ad4screen.sdk.jobs;

import android.content.Intent;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.A4SService$ContextImpl;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.service.modules.push.PushProvider;

import impl.sdk.core.service.modules.alarm.AlarmManagerHelper;

/**
 * Runnable created by AlarmJobIntentService and executed by A4SService.
 */
public class AlarmJobRunnable implements Runnable {
    public final A4SService.A4SContext a4SContext;
    public final Intent intent;

    public AlarmJobRunnable(A4SService.A4SContext a4SContext, Intent intent) {
        this.a4SContext = a4SContext;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Ensure PushProvider is implemented
        if (((A4SService$ContextImpl) a4SContext).getPushProvider() instanceof PushProvider) {
            ((A4SService$ContextImpl) a4SContext).getPushProvider().handleLocalNotification(intent.getExtras().getString("alarmId"));
        }
        else {
            // Delete the alarm
            Log.error(AlarmJobIntentService.TAG + "|PushProvider is not implemented. Delete Alarm " + intent.getExtras().getString("alarmId") + " from AlarmManager.");
            // This branch also runs when getPushProvider returns null, because instanceof is false
            // for null.
            AlarmManagerHelper.getInstance(a4SContext).removeAlarm(intent.getExtras().getString("alarmId"));
        }
        // The done message is logged after either branch.
        Log.debug(AlarmJobIntentService.TAG + "|AlarmJob is done");
    }
}
