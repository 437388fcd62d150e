/*
 * Builds a snapshot of a native ad from the remote object in mapper.b, plus the list in mapper.c,
 * the object in mapper.a and the controller in mapper.d. Each remote read has its own try block,
 * so a RemoteException is logged and leaves only that field null while the others still fill in.
 */
package com.google.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.v_2;
import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.di0;
import com.google.android.gms.internal.ads.tf_2;

import j6.i0_2;

import java.util.List;

public final class a_2 {
    public final Bundle l = new Bundle();
    public String a;
    public List b;
    public String c;
    public e6.c_2 d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public Object k;
    public boolean m;
    public boolean n;
    public v_2 j;

    public a_2(di0 mapper) {
        // Locals start at null so a failed remote call stores null instead of aborting the
        // constructor.
        String headlineStr = null;
        try {
            headlineStr = ((bh_2) mapper.b).zzq();
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        a = headlineStr;
        b = (List) mapper.c;
        String bodyStr = null;
        try {
            bodyStr = ((bh_2) mapper.b).zzo();
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        c = bodyStr;
        d = (tf_2) mapper.a;
        String calltoactionStr = null;
        try {
            calltoactionStr = ((bh_2) mapper.b).zzp();
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        e = calltoactionStr;
        String advertiserStr = null;
        try {
            advertiserStr = ((bh_2) mapper.b).zzn();
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        f = advertiserStr;
        Double doubleObj = null;
        try {
            // Kept as a boxed Double so absence can be null: a reported 4.5 is stored as 4.5,
            // while -1.0 leaves g null.
            double rating = ((bh_2) mapper.b).zze();
            // -1.0 stands for a missing rating
            if (rating != -1.0) {
                doubleObj = rating;
            }
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        g = doubleObj;
        String storeStr = null;
        try {
            storeStr = ((bh_2) mapper.b).zzt();
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        h = storeStr;
        String priceStr = null;
        try {
            priceStr = ((bh_2) mapper.b).zzs();
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        i = priceStr;
        Object object = null;
        try {
            d7.a_2 wrapper = ((bh_2) mapper.b).zzl();
            // Only a non-null wrapper is unwrapped through D1; otherwise k stays null.
            if (wrapper != null) {
                object = d7.b_2.D1(wrapper);
            }
        } catch (RemoteException e) {
            i0_2.h("", e);
        }
        k = object;
        // Both flags are set true unconditionally, whichever reads failed.
        m = true;
        n = true;
        try {
            // The remote controller is fetched twice and, when present, handed to the object from
            // mapper.d via b before that object is stored in j.
            if (((bh_2) mapper.b).zzh() != null) {
                ((v_2) mapper.d).b(((bh_2) mapper.b).zzh());
            }
        } catch (RemoteException e) {
            i0_2.h("Exception occurred while getting video controller", e);
        }
        // Assigned after the try block, so a failed controller lookup still stores mapper.d.
        j = (v_2) mapper.d;
    }
}
