/*
 * Adapts a Boolean permission result to AlarmClockFragment: TRUE calls
 * onNotificationPermissionGranted, while FALSE or null calls onNotificationPermissionDenied. As a
 * FunctionAdapter it reports a bound reference to the fragment's
 * onNotificationPermissionResult(Boolean). Both equals and hashCode work from that reference, so
 * adapters are compared by what they point at rather than by identity. Every switch on the action
 * code has identical branches, so the code changes no result.
 */
package app.settings;

import androidx.activity.result.ActivityResultCallback;

import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;

import app.di.Preconditions;

import kotlin.Function;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NotificationPermissionAdapter implements ActivityResultCallback<Boolean>, FunctionAdapter {
    public final int action;
    public final AlarmClockFragment fragment;

    @Override
    public final Function getFunctionDelegate() {
        switch (this.action) {
            case 0:
                // Builds a fresh bound reference on each call: arity 1, the fragment as receiver,
                // its class as owner, the method name and JVM signature, and flags 0. Because it
                // is a new object, its equality rests on those contents.
                return new FunctionReferenceImpl(1, this.fragment, AlarmClockFragment.class, "onNotificationPermissionResult", "onNotificationPermissionResult(Ljava/lang/Boolean;)V", 0);
            default:
                return new FunctionReferenceImpl(1, this.fragment, AlarmClockFragment.class, "onNotificationPermissionResult", "onNotificationPermissionResult(Ljava/lang/Boolean;)V", 0);
        }
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        AlarmClockFragment alarmClockFragment = this.fragment;
        int action = this.action;
        switch (action) {
            case 0: {
                Boolean isGranted = obj;
                // The inner switch tests the same action as the outer one, so under outer case 0
                // it always takes its own case 0.
                switch (action) {
                    case 0:
                        // Only Boolean.TRUE counts as granted; a null result fails this comparison
                        // just as FALSE does and ends in the denied call.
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
                Boolean isGranted2 = obj;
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
     * Equal to any object that is both an ActivityResultCallback and a FunctionAdapter and
     * whose delegate is equal to this one.
     */
    public final boolean equals(Object obj) {
        switch (this.action) {
            case 0:
                // A null argument fails both instanceof tests and yields false; a callback that
                // lacks FunctionAdapter never matches, even if it calls the same method.
                if (!(obj instanceof ActivityResultCallback) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return Preconditions.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof ActivityResultCallback) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return Preconditions.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Hashing the delegate keeps hashCode in step with equals, which also compares delegates.
     */
    public final int hashCode() {
        switch (this.action) {
            case 0:
                return this.getFunctionDelegate().hashCode();
            default:
                return this.getFunctionDelegate().hashCode();
        }
    }
}
