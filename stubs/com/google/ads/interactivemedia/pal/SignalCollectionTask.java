package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

/**
 * Stand-in for the ad SDK's platform-signal collection runnable (not served): run on the collector's executor,
 * it completes the source; the stand-in collects no signals (an empty map).
 */
public final class SignalCollectionTask implements Runnable {
    public final PlatformSignalCollector collector;
    public final TaskCompletionSource source;
    public final Context context;
    public final int kind;

    public SignalCollectionTask(PlatformSignalCollector collector, TaskCompletionSource source, Context context, int kind) {
        this.collector = collector;
        this.source = source;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.trySetResult(Collections.emptyMap());
    }
}
