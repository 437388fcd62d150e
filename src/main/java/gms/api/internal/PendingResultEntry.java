/*
 * Links a PendingCallTracker with a PendingCall held as a BasePendingResult;
 * ApiCallRunner.setResultReady adds one of these to the call's pendingList.
 */
package gms.api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

import r4.PendingCallTracker;

public final class PendingResultEntry {
    public final PendingCallTracker tracker;
    public final BasePendingResult pendingResult;

    public PendingResultEntry(PendingCallTracker tracker, PendingCall pendingCall) {
        this.tracker = tracker;
        this.pendingResult = pendingCall;
    }
}
