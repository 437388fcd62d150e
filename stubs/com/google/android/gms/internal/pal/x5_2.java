/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.d9_2;

/** The client of the Play services ad signals service. */
public final class x5_2 extends BaseGmsClient<d9_2> {

    public x5_2(Context context, Looper looper, BaseConnectionCallbacks callbacks,
                BaseOnConnectionFailedListener failedListener) {
        super(context, looper, 116, callbacks, failedListener, null);
    }

    /** The connected service. */
    public d9_2 c() throws DeadObjectException {
        return getService();
    }

    @Override
    protected d9_2 createServiceInterface(IBinder binder) {
        return binder == null ? null : new d9_2(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return d9_2.DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.gass.START";
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }
}
