package app.feedback;

import de.calteto.getpodcast.R;

import dialog.DialogBuilder;

/**
 * Dialog shown to the user when trying to download an episode over a mobile connection.
 * The user is able to configure the app to download also over any metered connections.
 */
public class WifiSwitchDownloadDialog extends BaseDialogFragment {

    /**
     * The name and location of the calling component
     */
    public String requestIdentifier = "";

    /**
     * The allow button passes id 0 and the deny button id 1. WifiDownloadClickListener treats
     * every id other than 0 as cancel.
     */
    @Override
    public final DialogBuilder buildDialog(StyledDialogBuilder builder) {
        builder.setMessageRes(R.string.episodes_downloads_dialog_wifiswitch_message);
        DialogBuilder dialogBuilder = builder
                .setPositiveButton(R.string.allow, new WifiDownloadClickListener(this, 0))
                .setNegativeButton(R.string.not_allow, new WifiDownloadClickListener(this, 1));
        dialogBuilder.params.iconId = R.drawable.ic_download_white;
        return dialogBuilder;
    }

}
