/*
 * Serves every switch on the settings screen through one listener class, with the action code
 * fixed at construction choosing the setting. Each branch logs the new state and stores it through
 * the fragment's preferences. Some branches also report analytics or push the change to running
 * components: media playback, the log configuration or a static analytics flag. Codes 0 to 12 have
 * their own branches, and every other value falls to the debug popups switch.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import app.di.Preconditions;

import app.tracking.events.AnalyticsTracker;

import app.tracking3.TrackingSetting;

import app.analytics.Analytics;

import app.playback.session.CustomActionType;

import de.calteto.android.player.playback.MediaControllerHelper;

import debugging.LogConfig;

import logging.Logging;

import app.network.ConnectivityHelper;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final AbstractSettingsFragment fragment;

    public SettingsCheckedChangeListener(AbstractSettingsFragment abstractSettingsFragment, int i) {
        this.action = i;
        this.fragment = abstractSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        int i = this.action;
        AbstractSettingsFragment settingsFragment = this.fragment;
        // The fragment is null-checked inside each branch, so the check runs only when a switch
        // actually fires.
        switch (i) {
            case 0:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onAutoDeleteChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                // trackSettingAndProperty receives the setting and its new state before the
                // preference is written. Codes 0 to 3 report this way, code 4 uses a name-only
                // event, and codes 5 and above report nothing to analytics.
                AnalyticsTracker.trackSettingAndProperty(settingsFragment.getContext(), TrackingSetting.AUTO_DELETE, z);
                settingsFragment.preferences.setAutoDeleteEnabled(z);
                return;
            case 1:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onAutoPlayActivatedChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                AnalyticsTracker.trackSettingAndProperty(settingsFragment.getContext(), TrackingSetting.AUTO_PLAY, z);
                settingsFragment.preferences.setAutoplayAllowed(z);
                return;
            case 2:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onWifiDownloadOnlyChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                AnalyticsTracker.trackSettingAndProperty(settingsFragment.getContext(), TrackingSetting.WIFI_DOWNLOADS_ONLY, z);
                // The switch means downloads over wifi only, stored as its inverse: checked (true)
                // writes metered downloads allowed as false, and unchecked writes true.
                settingsFragment.preferences.setMeteredDownloadAllowed(!z);
                return;
            case 3:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onWifiStreamRequiredChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                AnalyticsTracker.trackSettingAndProperty(settingsFragment.getContext(), TrackingSetting.WIFI_STREAMING_ONLY, z);
                // Same inversion as code 2, here for streaming.
                settingsFragment.preferences.setMeteredStreamAllowed(!z);
                FragmentActivity it;
                // Further work runs only when the switch was turned on and the fragment still has
                // an activity; turning it off, or a detached fragment, ends the branch after the
                // write.
                if (z && (it = settingsFragment.getActivity()) != null) {
                    ConnectivityHelper connectivityHelper = settingsFragment.mConnectivityHelper;
                    if (connectivityHelper == null) {
                        // An unset helper ends in an exception on either path, since throw null
                        // itself raises a NullPointerException.
                        Preconditions.throwUninitializedPropertyAccessException("mConnectivityHelper");
                        throw null;
                    } else if (connectivityHelper.isMetered()) {
                        // Stop playback that is not local now that streaming needs wifi
                        MediaDescriptionCompat description = MediaControllerHelper.getCurrentMedia(MediaControllerCompat.getMediaController(it));
                        // Playback continues when nothing is current or the current item is local
                        // media; only non-local items are paused.
                        if (description != null && !Preconditions.isLocalMedia(description)) {
                            MediaControllerHelper.pause2(it);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 4:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onSkipSilenceChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                Context context = settingsFragment.getContext();
                TrackingSetting trackingSetting = TrackingSetting.SKIP_SILENCE;
                // Unlike codes 0 to 3, this reports a setting event whose bundle holds only the
                // setting name, not the new checked state.
                AnalyticsTracker.logCall("trackSetting", trackingSetting);
                Preconditions.checkNotNullParameter(trackingSetting, "setting");
                Bundle bundle = new Bundle();
                bundle.putString("setting_name", Analytics.trackingNameOf(trackingSetting));
                Analytics.logEvent(context, "setting", bundle);
                settingsFragment.preferences.setPlayerSkipSilence(z);
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // unlike the null check in code 3.
                FragmentActivity activity = settingsFragment.requireActivity();
                Bundle bundleOf = new Bundle();
                bundleOf.putBoolean("skipSilence", z);
                // The new state travels to the media session as the boolean extra skipSilence on
                // the SET_SKIP_SILENCE custom action, so the player side receives it alongside the
                // stored preference.
                MediaControllerHelper.sendCustomAction(activity, CustomActionType.SET_SKIP_SILENCE.createCustomAction(activity.getResources()), bundleOf);
                return;
            case 5:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onForceLogsChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setLogForced(z);
                // Besides persisting the value, this updates LogConfig at once, so the change
                // reaches the current log configuration and not just storage.
                LogConfig.setForced(z);
                return;
            case 6:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onPrebidEnabledChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                // Codes 6 to 10 and 12 only log and store the value.
                settingsFragment.preferences.setPrebidEnabled(z);
                return;
            case 7:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onCmpStagingChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setConsentStagingMode(z);
                return;
            case 8:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onDisableTimeoutsChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setTimeoutsDisabled(z);
                return;
            case 9:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onAdTestingChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setAdTesting(z);
                return;
            case 10:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onAdMultiSizeChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setAdMultiSize(z);
                return;
            case 11:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onSpeechTrackingChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                // Sets the static flag on AnalyticsTracker as well as the stored preference.
                AnalyticsTracker.ttsEnabled = z;
                settingsFragment.preferences.setSpeechTrackingEnabled(z);
                return;
            case 12:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onAutoProgressChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setAutoProgress(z);
                return;
            // Any code other than 0 to 12, including negatives and 13, lands here.
            default:
                Preconditions.checkNotNullParameter(settingsFragment, "this$0");
                Logging.tree.logFormat("onDebugPopupsEnabledChanged() called with: isChecked = [%s]", Boolean.valueOf(z));
                settingsFragment.preferences.setDebugPopups(z);
                return;
        }
    }
}
