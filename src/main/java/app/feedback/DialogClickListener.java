/*
 * Shared click handler for the feedback dialogs, whose mode picks the action. Mode 0 hands the
 * click to a FeatureDialog's onCancel. Mode 1 opens the FeatureDialog's target in MainActivity,
 * tracks the press and dismisses. Any other value stops the offline alarm of an AlarmDialog. The
 * owner must be of the class its mode casts to, and its host must be MainActivity.
 */
package app.feedback;

import android.content.DialogInterface;
import android.util.Pair;

import alarm.OfflineAlarmController;

import app.deeplink.NavigationTarget;
import app.di.Preconditions;
import app.radio.ui.MainActivity;
import app.tracking3.TrackingEvent;
import app.tracking3.UserAction;

import app.tracking.events.AnalyticsTracker;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BaseDialogFragment owner;

    public DialogClickListener(BaseDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                // Mode 0 passes the clicked dialog to the fragment's onCancel callback without
                // dismissing anything here.
                androidx.fragment.app.DialogFragment fragment = (FeatureDialog) this.owner;
                Preconditions.checkNotNullParameter(fragment, "this$0");
                fragment.onCancel(dialogInterface);
                break;
            }
            case 1: {
                FeatureDialog featureDialog = (FeatureDialog) owner;
                Preconditions.checkNotNullParameter(featureDialog, "this$0");
                // Navigation happens before tracking. If the target has no tracking case, the
                // exception below is thrown after openList has run, and dismiss is not reached.
                MainActivity mainActivity = (MainActivity) featureDialog.eventListener;
                NavigationTarget navigationTarget = featureDialog.target;
                Preconditions.checkNotNull(navigationTarget);
                mainActivity.openList(navigationTarget, true);
                NavigationTarget currentTarget = featureDialog.target;
                // SwitchMapHolder turns the ordinal into cases 1 to 4. Unmapped ordinals give 0
                // and a null target gives -1, and both reach the default branch. Example: ordinal
                // 6 maps to 2, the favorite podcasts pair.
                int index = currentTarget == null ? -1 : SwitchMapHolder.$SwitchMap$app$deeplink$NavigationTarget[currentTarget.ordinal()];
                Pair<TrackingEvent, UserAction> pair;
                switch (index) {
                    case 1: {
                        pair = new Pair<>(TrackingEvent.GO_TO_FAVORITE_STATIONS_POP_UP, UserAction.GO_TO_FAVORITE_STATIONS);
                        break;
                    }
                    case 2: {
                        pair = new Pair<>(TrackingEvent.GO_TO_FAVORITE_PODCASTS_POP_UP, UserAction.GO_TO_FAVORITE_PODCASTS);
                        break;
                    }
                    case 3: {
                        pair = new Pair<>(TrackingEvent.GO_TO_DOWNLOADS_POP_UP, UserAction.GO_TO_DOWNLOADS);
                        break;
                    }
                    case 4: {
                        pair = new Pair<>(TrackingEvent.GO_TO_FAVORITE_USER_PLAYLIST_POP_UP, UserAction.GO_TO_USER_PLAYLIST);
                        break;
                    }
                    default: {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Target [");
                        stringBuilder.append(currentTarget);
                        stringBuilder.append("] does not have a valid tracking button association yet");
                        throw new IllegalArgumentException(stringBuilder.toString());
                    }
                }
                // Only the TrackingEvent half of the pair is sent.
                AnalyticsTracker.trackButtonPressed(featureDialog.requireContext(), pair.first);
                featureDialog.dismiss();
                break;
            }
            default:
                AlarmDialog alarmDialog = (AlarmDialog)this.owner;
                // The host's mAlarmController must be set. When it is null, Preconditions reports
                // it as an uninitialized property.
                OfflineAlarmController controller = ((MainActivity)alarmDialog.eventListener).mAlarmController;
                if (controller != null) {
                    controller.stopOfflineAlarm();
                    return;
                }
                Preconditions.throwUninitializedPropertyAccessException("mAlarmController");
                throw null;
        }
    }

}
