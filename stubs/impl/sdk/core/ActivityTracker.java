// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Tracks the app's started activities for the SDK.
package impl.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class ActivityTracker {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    @Nullable
    private WeakReference<Activity> current;

    public final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) { }
        @Override public void onActivityStarted(@NonNull Activity activity) { }
        @Override public void onActivityResumed(@NonNull Activity activity) { current = new WeakReference<>(activity); }
        @Override public void onActivityPaused(@NonNull Activity activity) { }
        @Override public void onActivityStopped(@NonNull Activity activity) { }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) { }
        @Override public void onActivityDestroyed(@NonNull Activity activity) {
            if (current != null && current.get() == activity) {
                current = null;
            }
        }
    };

    private ActivityTracker() {
    }

    @Nullable
    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }
}
