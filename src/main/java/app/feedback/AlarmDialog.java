/*
 * Error dialog for a failed alarm stream whose single button, through DialogClickListener mode 2,
 * stops the offline alarm.
 */
package app.feedback;

import androidx.annotation.NonNull;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

public class AlarmDialog extends BaseDialogFragment {

    public boolean fromAlarm;

    public static final int DEFAULT_ID = 0x0;
    @Override
    public final DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        String str = getString(R.string.alarmclock_stream_error);
        builder.setMessage(str);
        // Mode 2 falls into the listener's default branch. The label is the acknowledge string
        // only when fromAlarm is set.
        return builder.setPositiveButton(fromAlarm ? R.string.alarmclock_acknowledge : android.R.string.ok, new DialogClickListener(this,2));
    }

    /**
     * When fromAlarm is set, neither back nor an outside touch closes the dialog.
     */
    @Override
    public final boolean isExpertMode() {
        return fromAlarm;
    }
}
