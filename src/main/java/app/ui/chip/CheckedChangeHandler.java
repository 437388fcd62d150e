/*
 * Routes a switch's checked-state change to one of two fragments, picked by the kind code given at
 * construction. For kind 1 the target must be an AlarmClockFragment, and for any other non-zero
 * kind a SleeptimerFragment; otherwise the cast throws ClassCastException. Turning the alarm on
 * either runs the fragment's granted path at once or asks for POST_NOTIFICATIONS through its
 * launcher, while turning it off saves the inactive state. Turning the sleep timer on shows a
 * snackbar and starts the view model's countdown before the fragment's enabled state is updated.
 */
package app.ui.chip;

import android.os.CountDownTimer;
import android.widget.CompoundButton;

import app.viewmodel.PlayerViewModel;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.appbase.ui.fragment.settings.SleeptimerFragment;
import de.calteto.getpodcast.R;

import iol.session.AlarmPermissionConstants;

import app.di.Preconditions;

import app.binding.AlarmClockBinding;

import app.settings.NotificationPermissionAdapter;

import logging.Logging;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    // 0: a Material chip (handled by the library), 1: alarm clock switch, otherwise: sleep timer switch
    public final int kind;

    /**
     * The fragment that receives the change. It is cast according to kind on each callback, so a
     * mismatched pair fails only when the switch is toggled.
     */
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                // Kind 0 forwarded to the chip's internal listener, a private field of the Material
                // Chip that only the library itself can reach; the library forwards it, so nothing
                // is left to do here.
                return;
            case 1:
                AlarmClockFragment alarmClockFragment = (AlarmClockFragment) this.target;
                int unsetValue = AlarmClockFragment.UNSET_VALUE;
                // Throws if the fragment or the button is null, before anything else is touched.
                Preconditions.checkNotNullParameter(alarmClockFragment, "this$0");
                Preconditions.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");
                AlarmClockBinding alarmClockBinding = alarmClockFragment.getBinding();
                // Fails here if the fragment has no binding, rather than dereferencing null below.
                Preconditions.checkNotNull(alarmClockBinding);
                // Toggles count only while the alarm switch is enabled. A disabled switch changing
                // state touches neither the saved state nor the permissions.
                if (((View) alarmClockBinding.alarmActive).isEnabled()) {
                    Logging.logger.log("onAlarmActiveChanged called with: isChecked = [%s]", Boolean.valueOf(z));
                    if (z) {
                        // If the permission is already held, the grant path runs at once and no
                        // prompt is shown.
                        if (AlarmPermissionConstants.hasPermission(alarmClockFragment.requireContext())) {
                            alarmClockFragment.onNotificationPermissionGranted();
                            return;
                        }
                        androidx.activity.result.ActivityResultLauncher permissionLauncher = alarmClockFragment.permissionLauncher;
                        // The launcher must be set up before the switch is toggled. If the helper
                        // below ever returns, throw null raises a NullPointerException, so control
                        // never falls through.
                        if (permissionLauncher != null) {
                            AlarmPermissionConstants.requestPermission(alarmClockFragment, "android.permission.POST_NOTIFICATIONS", permissionLauncher, new NotificationPermissionAdapter(alarmClockFragment, 0));
                            return;
                        } else {
                            Preconditions.throwUninitializedPropertyAccess("launcher");
                            throw null;
                        }
                    }
                    // Unchecking saves the inactive state directly, since no permission is needed
                    // to turn the alarm off.
                    alarmClockFragment.getAlarmClockViewModel().domain.saveActiveState(false);
                    return;
                }
                return;
            default:
                SleeptimerFragment sleeptimerFragment = (SleeptimerFragment) this.target;
                int defaultInt = SleeptimerFragment.DEFAULT_INT;
                // Only a check on a fragment that is still attached and has a view starts the
                // timer. Unchecking goes straight to the fragment update below.
                if (z && sleeptimerFragment.getActivity() != null && sleeptimerFragment.getView() != null) {
                    Snackbar.make(sleeptimerFragment.getContentView(), sleeptimerFragment.getString(R.string.sleeptimer_snackbar_active), Snackbar.LENGTH_LONG).show();
                    PlayerViewModel playerViewModel = sleeptimerFragment.sleepTimerViewModel;
                    CountDownTimer countDownTimer = playerViewModel.sleepTimer;
                    // With no timer in the view model, nothing starts and the active flags stay
                    // unchanged, although the snackbar has already been shown.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                        playerViewModel.sleepTimerActive = true;
                        // The active flag is set both in memory and in the store, so the two
                        // agree.
                        playerViewModel.sleepTimerStore.setSleepTimerActive(true);
                    }
                }
                // Runs whichever branch ran above, keeping the fragment's enabled state in step
                // with the switch.
                sleeptimerFragment.setSleepTimerEnabled(z, false);
                return;
        }
    }
}
