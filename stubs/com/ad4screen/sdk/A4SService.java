// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The SDK service; it does not run here, so there is no service context and the SDK's jobs
// stop at once.
package com.ad4screen.sdk;

import androidx.annotation.Nullable;

public final class A4SService {

    /** The context of the running SDK service. */
    public interface A4SContext {
    }

    @Nullable
    private static volatile A4SContext context;

    private A4SService() {
    }

    /** The context of the running service; null while the service does not run. */
    @Nullable
    public static A4SContext getA4SContext() {
        return context;
    }

    static void setA4SContext(@Nullable A4SContext a4SContext) {
        context = a4SContext;
    }
}
