package app.settings;

import androidx.activity.result.ActivityResultCallback;

import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;

import app.di.Preconditions;

import functions.FunctionHandle;

import references.DelegatingFunction;
import references.MethodReference;

/**
 * Result callback for the notification permission request that forwards the outcome to
 * AlarmClockFragment. Both action values behave the same in every method.
 */
public final class NotificationPermissionAdapter implements ActivityResultCallback, DelegatingFunction {
    public final int action;
    public final AlarmClockFragment fragment;

    /**
     * Describes the target as a method reference, so equals and hashCode compare adapters by that
     * reference rather than by instance identity.
     */
    @Override
    public final FunctionHandle getDelegate() {
        switch (this.action) {
            case 0:
                return new MethodReference(1, this.fragment, AlarmClockFragment.class, "onNotificationPermissionResult", "onNotificationPermissionResult(Ljava/lang/Boolean;)V", 0);
            default:
                return new MethodReference(1, this.fragment, AlarmClockFragment.class, "onNotificationPermissionResult", "onNotificationPermissionResult(Ljava/lang/Boolean;)V", 0);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        AlarmClockFragment alarmClockFragment = this.fragment;
        int action = this.action;
        switch (action) {
            case 0: {
                Boolean isGranted = (Boolean) obj;
                switch (action) {
                    case 0:
                        if (Preconditions.areEqual(isGranted, Boolean.TRUE)) {
                            alarmClockFragment.onNotificationPermissionGranted();
                            break;
                        }
                        alarmClockFragment.onNotificationPermissionDenied();
                        break;
                    default:
                        if (Preconditions.areEqual(isGranted, Boolean.TRUE)) {
                            alarmClockFragment.onNotificationPermissionGranted();
                            break;
                        }
                        alarmClockFragment.onNotificationPermissionDenied();
                        break;
                }
                return;
            }
            default: {
                Boolean isGranted2 = (Boolean) obj;
                switch (action) {
                    case 0:
                        if (Preconditions.areEqual(isGranted2, Boolean.TRUE)) {
                            alarmClockFragment.onNotificationPermissionGranted();
                            break;
                        }
                        alarmClockFragment.onNotificationPermissionDenied();
                        break;
                    default:
                        if (Preconditions.areEqual(isGranted2, Boolean.TRUE)) {
                            alarmClockFragment.onNotificationPermissionGranted();
                            break;
                        }
                        alarmClockFragment.onNotificationPermissionDenied();
                        break;
                }
                return;
            }
        }
    }

    public NotificationPermissionAdapter(AlarmClockFragment alarmClockFragment, int i) {
        this.action = i;
        this.fragment = alarmClockFragment;
    }

    /**
     * Equal to any object that is both an ActivityResultCallback and a DelegatingFunction and
     * whose delegate is equal to this one.
     */
    public final boolean equals(Object obj) {
        switch (this.action) {
            case 0:
                if (!(obj instanceof ActivityResultCallback) || !(obj instanceof DelegatingFunction)) {
                    return false;
                }
                return Preconditions.areEqual(this.getDelegate(), ((DelegatingFunction) obj).getDelegate());
            default:
                if (!(obj instanceof ActivityResultCallback) || !(obj instanceof DelegatingFunction)) {
                    return false;
                }
                return Preconditions.areEqual(this.getDelegate(), ((DelegatingFunction) obj).getDelegate());
        }
    }

    /**
     * Hashes the same delegate that equals compares, which keeps the two consistent.
     */
    public final int hashCode() {
        switch (this.action) {
            case 0:
                return this.getDelegate().hashCode();
            default:
                return this.getDelegate().hashCode();
        }
    }
}
