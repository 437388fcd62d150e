/*
 * Forwards a context-available notification to one of two static activity hooks, chosen by the
 * kind code given at construction.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import contextaware.ContextAvailableListener;

public final class ActivityContextCallback implements ContextAvailableListener {

    public final ComponentActivity activity;
    public final int kind;

    public ActivityContextCallback(ComponentActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Kind 0 runs the ComponentActivity hook. Every other value casts the activity to
        // FragmentActivity, which throws ClassCastException if the activity is not one.
        switch (this.kind) {
            case 0:
                ComponentActivity.onActivityContextAvailable(this.activity);
                return;
            default:
                FragmentActivity.onFragmentContextAvailable((FragmentActivity) this.activity);
                return;
        }
    }
}
