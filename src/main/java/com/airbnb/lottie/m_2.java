package com.airbnb.lottie;

import android.telephony.TelephonyManager;

import app.events.Carrier;
import app.events.CarrierInfo;
import app.events.ContextScheduler;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * R8-merged task of the IOMB measurement (not a Lottie class), by kind. Kind 5 (a Callable) reads the
 * carrier of the ContextScheduler's TelephonyManager. Kinds 6 to 8 (Actions) release a replaced
 * measurement, its processor and its event manager; those parts are not in the tree, so they fail.
 */
public final class m_2 implements Callable<Object>, Action {

    public final Object target;

    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The TelephonyManager may be missing (no phone service); then no carrier is listed.
        TelephonyManager telephonyManager = (TelephonyManager) ((ContextScheduler) this.target).state.getValue();
        List<Carrier> carriers = new ArrayList<>();
        if (telephonyManager != null) {
            String name = telephonyManager.getNetworkOperatorName();
            if (name != null && !name.isEmpty()) {
                carriers.add(new Carrier(name));
            }
        }
        return new CarrierInfo(carriers);
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("IOMB release task " + this.kind + " of " + this.target + " is not available");
    }
}
