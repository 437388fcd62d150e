/* Stand-in for the IMA Programmatic Access Library (PAL), which the registry does not serve: the collector interface the app implements. */
package com.google.ads.interactivemedia.pal;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public interface PlatformSignalCollector {
    Object collectSignals(Context context, ExecutorService executorService);
}
