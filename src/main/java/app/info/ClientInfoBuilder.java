package app.info;

import android.content.Context;

import app.automation.DispatchFunction;
import app.di.Preconditions;
import app.events.AppContextHolder;
import app.events.ContextScheduler;
import app.events.ProofToken;
import app.events.ScopedFactory;
import app.events.ThemeHolder;
import app.rx.ViewBindings;
import app.wrap.MultiDelegate;

import measure.config.ConfigData;
import measure.iomb.IombSettings;

import network.NetworkMonitor;

import nj.r_2;

public final class ClientInfoBuilder {

    public final IombSettings setup;

    public final Context context;

    public final NetworkMonitor networkMonitor;

    public final ContextScheduler carrierInfo;

    public final ThemeHolder platformInfos;

    public final ProofToken proofToken;

    /**
     * appContextHolder is null-checked but not stored.
     */
    public ClientInfoBuilder(IombSettings iombSettings, Context context, AppContextHolder appContextHolder, NetworkMonitor networkMonitor, ContextScheduler contextScheduler, ThemeHolder themeHolder, ProofToken proofToken) {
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

    /**
     * Pairs a single read of network state, taken with VIEW_CONTEXT, with the carrier stream, then
     * maps the pair through this builder. configData is only null-checked here.
     */
    public final dj.l_2 buildClientInfo(ConfigData configData) {
        Preconditions.checkNotNullParameter(configData, "configData");

        DispatchFunction viewContext = DispatchFunction.VIEW_CONTEXT;
        nj.d0_2 networkStates = this.networkMonitor.networkStates;

        dj.l_2 viewFlow = ViewBindings.toSingle(new r_2(networkStates, viewContext, 1));
        dj.l_2 streamFlow = this.carrierInfo.stream;
        Preconditions.checkNotNullParameter(streamFlow, "s2");
        ScopedFactory combiner = ScopedFactory.INSTANCE;
        // This zipper is built the same way as the one ObservableFactory uses for client and
        // library info, with ScopedFactory and 29.
        MultiDelegate zipper = new MultiDelegate(combiner, 29);
        // Source order fixes argument order for the zipper: network view first, then the carrier
        // stream.
        dj.o_2[] sources = {viewFlow, streamFlow};
        lj.n_2 flowA = new lj.n_2(2, sources, zipper);
        MultiDelegate mapper = new MultiDelegate(this, 25);

        return new oj.d_2(flowA, mapper, 1);
    }
}
