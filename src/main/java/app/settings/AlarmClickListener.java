package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.appbase.ui.views.DayPicker;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;

import logging.Logging;

/**
 * Clicks on the alarm clock screen, by kind: 0 the OK of the "notifications denied" message
 * (closes it), 1 the OK of the policy prompt (opens the do-not-disturb access settings; the result
 * comes back as request 5), 2 the on/off row (flips the switch while it is enabled), 3 the
 * playable row (the alarm's playable is chosen from a station's page, so this only logs),
 * 4 the chosen days (shows or hides the day picker), 5 the time row (opens the time picker).
 */
public final class AlarmClickListener implements View.OnClickListener {
    public final AlarmClockFragment fragment;
    public final int kind;

    public AlarmClickListener(AlarmClockFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                return;
            case 1:
                try {
                    fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 5);
                } catch (ActivityNotFoundException e) {
                    fragment.showPolicyPermissionDenied();
                }
                return;
            case 2: {
                SettingsItemTextSwitch row = (SettingsItemTextSwitch) fragment.getBinding().alarmActive;
                if (row.isEnabled()) {
                    row.switchView.setChecked(!row.switchView.isChecked());
                }
                return;
            }
            case 3:
                Logging.tree.log("Alarm playable row clicked; the playable is chosen on a station page");
                return;
            case 4: {
                DayPicker picker = (DayPicker) fragment.getBinding().alarmDayPicker;
                picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            default:
                fragment.showTimePicker();
        }
    }
}
