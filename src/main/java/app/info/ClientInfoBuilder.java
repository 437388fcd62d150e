/*
 * Builds client info for a config by pairing the first network state with the carrier stream, then
 * mapping that pair through a delegate that holds this builder. The constructor checks each
 * collaborator for null and stores what it needs. buildClientInfo assembles a new pipeline on each
 * call; its sources are subscribed only when the returned Single is. ObservableFactory zips this
 * result with library info when it builds a multi-identifier.
 */
package app.info;

import android.content.Context;

import app.automation.DispatchFunction;
import app.di.Preconditions;
import app.events.AppContextHolder;
import app.events.ContextScheduler;
import app.events.ProofToken;
import app.events.ScopedFactory;
import app.events.ThemeHolder;
import app.wrap.MultiDelegate;

import measure.config.ConfigData;
import measure.iomb.IombSettings;

import network.NetworkMonitor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

public final class ClientInfoBuilder {

    public final IombSettings setup;

    public final Context context;

    public final NetworkMonitor networkMonitor;

    public final ContextScheduler carrierInfo;

    public final ThemeHolder platformInfos;

    public final ProofToken proofToken;

    public ClientInfoBuilder(IombSettings iombSettings, Context context, AppContextHolder appContextHolder, NetworkMonitor networkMonitor, ContextScheduler contextScheduler, ThemeHolder themeHolder, ProofToken proofToken) {
        // Every collaborator must be non-null. The check names differ from the parameter names, so
        // a failure message names setup, secureSettingsRepo, carrierInfo or platformInfos.
        Preconditions.checkNotNullParameter(iombSettings, "setup");
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(appContextHolder, "secureSettingsRepo");
        Preconditions.checkNotNullParameter(networkMonitor, "networkMonitor");
        Preconditions.checkNotNullParameter(contextScheduler, "carrierInfo");
        Preconditions.checkNotNullParameter(themeHolder, "platformInfos");
        Preconditions.checkNotNullParameter(proofToken, "proofToken");
        this.setup = iombSettings;
        this.context = context;
        this.networkMonitor = networkMonitor;
        this.carrierInfo = contextScheduler;
        this.platformInfos = themeHolder;
        this.proofToken = proofToken;
        iombSettings.logTag("ClientInfoBuilder");
    }

    public final Single buildClientInfo(ConfigData configData) {
        Preconditions.checkNotNullParameter(configData, "configData");

        DispatchFunction viewContext = DispatchFunction.VIEW_CONTEXT;
        Observable networkStates = this.networkMonitor.networkStates;

        // firstOrError keeps only the first network state and then ends. If the stream completes
        // without emitting, the Single fails with NoSuchElementException.
        Single viewFlow = networkStates.map(viewContext).firstOrError();
        Single streamFlow = this.carrierInfo.stream;
        Preconditions.checkNotNullParameter(streamFlow, "s2");
        ScopedFactory combiner = ScopedFactory.EMPTY_HOLDER;
        MultiDelegate zipper = new MultiDelegate(combiner, 29);
        SingleSource[] sources = {viewFlow, streamFlow};
        // zipArray waits for one value from each source, viewFlow first and streamFlow second, and
        // fails as soon as either source fails.
        Single flowA = Single.zipArray(zipper, sources);
        // The final map hands the zipped pair to a delegate that holds a reference to this
        // builder.
        MultiDelegate mapper = new MultiDelegate(this, 25);

        return flowA.map(mapper);
    }
}
