package app.feedback;

import androidx.annotation.NonNull;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

public class AlarmDialog extends BaseDialogFragment {

    /**
     * Also decides cancelability, through isExpertMode.
     */
    public boolean acknowledge;

    public static final int DEFAULT_ID = 0x0;
    @Override
    public final DialogBuilder buildDialog(@NonNull StyledDialogBuilder builder) {
        String str = getString(R.string.alarmclock_stream_error);
        builder.setMessage(str);
        // Mode 2 sends clicks to the alarm-stop branch of DialogClickListener.
        return builder.setPositiveButton(acknowledge ? R.string.alarmclock_acknowledge : android.R.string.ok, new DialogClickListener(this,2));
    }

    /**
     * When acknowledge is set, neither back nor an outside touch closes the dialog.
     */
    @Override
    public final boolean isExpertMode() {
        return acknowledge;
    }
}
