package app.info;

import app.di.Preconditions;
import app.layout.SuspendTask;
import measure.iomb.IombSettings;

/**
 * Holds everything ObservableFactory needs to zip client and library info into a MultiIdentifier.
 * logTag is also the tag used when that fails.
 */
public final class MultiIdentifierBuilder {

    public final uc.m0_2 moshi;

    public final SetupHolder libraryInfoBuilder;

    public final ClientInfoBuilder clientInfoBuilder;

    public final dj.k_2 scheduler;

    public final yj.k_2 identifier;

    public final String logTag;

    public MultiIdentifierBuilder(uc.m0_2 moshi, SetupHolder setupHolder, ClientInfoBuilder clientInfoBuilder, dj.k_2 scheduler, IombSettings iombSettings) {
        Preconditions.checkNotNullParameter(moshi, "moshi");
        Preconditions.checkNotNullParameter(setupHolder, "libraryInfoBuilder");
        Preconditions.checkNotNullParameter(clientInfoBuilder, "clientInfoBuilder");
        Preconditions.checkNotNullParameter(scheduler, "scheduler");
        Preconditions.checkNotNullParameter(iombSettings, "setup");
        this.moshi = moshi;
        this.libraryInfoBuilder = setupHolder;
        this.clientInfoBuilder = clientInfoBuilder;
        this.scheduler = scheduler;
        this.identifier = Preconditions.lazy(new SuspendTask(this, 12));
        // The tag comes from the settings, so failure logs follow whatever naming IombSettings
        // applies.
        this.logTag = iombSettings.logTag("MultiIdentifierBuilder");
    }
}
