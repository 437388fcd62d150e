/*
 * Handles the outcome of an interstitial load: a failure goes straight to the listener, while a
 * success stores the ad on the adapter, registers a callback on the ad's remote object, then
 * reports the load.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.ads.m_2;
import com.google.android.gms.internal.ads.bo0;
import com.google.android.gms.internal.ads.fk_2;
import com.google.android.gms.internal.ads.ri;

import h6.i0_2;
import h6.r_2;

import l6.j_2;

import s4.g_2;

public final class c_2 extends k6.b_2 {
    public final AbstractAdViewAdapter a;
    public final j_2 b;

    public c_2(AbstractAdViewAdapter adapter, j_2 listener) {
        a = adapter;
        this.b = listener;
    }

    @Override
    public final void g(m_2 adError) {
        ((bo0) b).q(adError);
    }

    @Override
    public final void h(Object object) {
        k6.a_2 interstitialAd = (k6.a_2) object;
        AbstractAdViewAdapter adapter = a;
        adapter.mInterstitialAd = interstitialAd;
        j_2 mediationListener = b;

        // The callback wraps the same adapter and listener this loader was built with.
        g_2 callback = new g_2(adapter, mediationListener);
        ri inter = (ri) interstitialAd;
        try {
            i0_2 remote = inter.c;
            // With no remote object no callback is registered, but the load is still reported
            // below.
            if (remote != null) {
                remote.p0(new r_2(callback));
            }
        } catch (RemoteException e) {
            j6.i0_2.l("#007 Could not call remote method.", e);
        }

        bo0 listenerImpl = (bo0) mediationListener;
        listenerImpl.getClass();
        // Checks the calling thread before logging and notifying the listener's remote object; a
        // RemoteException there is only logged.
        com.urbanairship.util.b_2.m("#008 Must be called on the main UI thread.");
        j6.i0_2.e("Adapter called onAdLoaded.");
        try {
            ((fk_2) listenerImpl.b).zzo();
        } catch (RemoteException e) {
            j6.i0_2.l("#007 Could not call remote method.", e);
        }
    }
}
