/*
 * Host contract for lifecycle callbacks: callbacks are added under a string key, and the host
 * exposes its Activity and can start activities for a result.
 */
package gms.api.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    void addCallback(String str, LifecycleCallback lifecycleCallback);

    Activity getActivity();

    void startActivityForResult(Intent intent, int i);
}
