package app.feedback;

import android.support.v4.media.MediaDescriptionCompat;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

/**
 * Dialog shown to the user when trying to play a stream over a mobile connection.
 * The user is able to configure the app to stream also over any metered connections.
 */
public class WifiSwitchStreamDialog extends BaseDialogFragment {

    /**
     * Passed along to the positive callback
     */
    public MediaDescriptionCompat mediaData;

    /**
     * Ids 0 and 1 select allow and cancel in WifiStreamClickListener. mediaData must be set before
     * allow is pressed, or no playback starts.
     */
    @Override
    public final DialogBuilder buildDialog(StyledDialogBuilder builder) {
        builder.setMessageRes(R.string.stream_dialog_wifiswitch_message);
        return builder.setPositiveButton(R.string.allow, new WifiStreamClickListener(this, 0))
                .setNegativeButton(R.string.not_allow, new WifiStreamClickListener(this, 1));
    }

}
