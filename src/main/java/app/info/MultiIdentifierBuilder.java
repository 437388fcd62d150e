/*
 * Holds what ObservableFactory needs to build a multi-identifier: the client and library info
 * builders whose results it zips, the scheduler the zip runs on, and the log tag used when the
 * build fails. Its only work is creating a lazy JSON adapter.
 */
package app.info;

import app.di.Preconditions;
import measure.iomb.IombSettings;

public final class MultiIdentifierBuilder {

    public final com.squareup.moshi.Moshi moshi;

    public final SetupHolder libraryInfoBuilder;

    public final ClientInfoBuilder clientInfoBuilder;

    public final io.reactivex.rxjava3.core.Scheduler scheduler;

    public final kotlin.Lazy identifier;

    public final String logTag;

    public MultiIdentifierBuilder(com.squareup.moshi.Moshi moshi, SetupHolder setupHolder, ClientInfoBuilder clientInfoBuilder, io.reactivex.rxjava3.core.Scheduler scheduler, IombSettings iombSettings) {
        Preconditions.checkNotNullParameter(moshi, "moshi");
        Preconditions.checkNotNullParameter(setupHolder, "libraryInfoBuilder");
        Preconditions.checkNotNullParameter(clientInfoBuilder, "clientInfoBuilder");
        Preconditions.checkNotNullParameter(scheduler, "scheduler");
        Preconditions.checkNotNullParameter(iombSettings, "setup");
        this.moshi = moshi;
        this.libraryInfoBuilder = setupHolder;
        this.clientInfoBuilder = clientInfoBuilder;
        this.scheduler = scheduler;
        // The Moshi adapter is created on first access of identifier, not here. The moshi field
        // must therefore be assigned before that lambda runs, as it is above.
        this.identifier = Preconditions.lazy(() -> this.moshi.adapter(de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder.InternalMapper.class));
        // Stored so that ViewAttributeHandler.apply can tag its error log when building a
        // multi-identifier fails.
        this.logTag = iombSettings.logTag("MultiIdentifierBuilder");
    }
}
