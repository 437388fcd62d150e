package de.calteto.android.appbase.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alarm.ObserverDispatcher;
import alarm.OfflineAlarmController;

import app.data.AlarmSettingsRepository;
import app.di.AppComponentImpl;
import app.di.ApplicationBase;

import logging.Logger;
import logging.Logging;

/**
 * Receives the alarm clock's broadcasts: a due alarm starts {@link AlarmService}, the stop action
 * ends the alarm sound, and after a reboot the repeating alarm is scheduled again.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_PLAY_ALARM = "de.calteto.android.ACTION_PLAY_ALARM";
    public static final String ACTION_STOP_ALARM = "de.calteto.android.ACTION_STOP_ALARM";

    public AlarmSettingsRepository alarmRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Logger logger = Logging.tree;
        logger.tag("f");
        logger.debug("onReceive with: action = [%s]", action);
        if (action == null) {
            return;
        }
        AppComponentImpl component = ((ApplicationBase) context.getApplicationContext()).component;
        switch (action) {
            case ACTION_PLAY_ALARM: {
                Intent service = new Intent(context, AlarmService.class);
                // The alarm bundle with the station to wake to goes on to the service.
                service.putExtras(intent);
                context.startService(service);
                break;
            }
            case ACTION_STOP_ALARM: {
                component.alarmControllerProvider.get().stopOfflineAlarm();
                break;
            }
            case Intent.ACTION_BOOT_COMPLETED: {
                // Alarms do not survive a reboot; the stored setting is scheduled again once loaded.
                this.alarmRepository = (AlarmSettingsRepository) component.alarmClockDomain.get();
                this.alarmRepository.getAlarmSetting().observeForever(new ObserverDispatcher(0, this, context.getApplicationContext()));
                break;
            }
            default:
                logger.warn("Unknown action [%s]", action);
                break;
        }
    }
}
