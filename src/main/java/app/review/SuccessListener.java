/*
 * Forwards each success result to the stored callback. Both switch branches make the same call, so
 * every variant value behaves alike.
 */
package app.review;

import functions.UnaryFunction;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessListener implements OnSuccessListener {
    public final int variant;
    public final UnaryFunction callback;

    public SuccessListener(UnaryFunction $callback, int id) {
        variant = id;
        callback = $callback;
    }

    @Override
    public final void onSuccess(Object p0) {
        int index = variant;
        UnaryFunction $callback = callback;

        switch (index) {
            case 0: {
                $callback.invoke(p0);
                break;
            }

            default: {
                $callback.invoke(p0);
                break;
            }
        }
    }
}
