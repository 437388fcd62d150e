/*
 * Holds a listener together with the ListenerKey built from it and its tag; a null listener throws
 * NullPointerException. listenerKey is volatile, and ListenerTask sets it to null on unregister.
 */
package gms.api.internal;

import android.os.Looper;

import com.google.android.gms.internal.ads.ss0;

public final class ListenerHolder {
    public volatile Object listener;
    public volatile ListenerKey listenerKey;

    public ListenerHolder(Looper looper, Object obj, String str) {
        new ss0(looper, 1);
        if (obj != null) {
            this.listener = obj;
            com.urbanairship.util.b_2.n(str);
            this.listenerKey = new ListenerKey(obj, str);
            return;
        }
        throw new NullPointerException("Listener must not be null");
    }
}
