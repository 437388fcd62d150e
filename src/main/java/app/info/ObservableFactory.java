/*
 * Turns an input into a reactive pipeline, with kind choosing which one. Kind 0 processes a config
 * and event pair, kind 1 maps the first network state with a force-update flag, and any other kind
 * builds a multi-identifier from a ConfigData. Every branch reads its collaborators from the
 * shared EventDispatcher. Each branch casts its input without checking the type, so callers must
 * pair each kind with the matching input.
 */
package app.info;

import com.android.billingclient.api.h0_2;
import com.google.android.gms.internal.ads.zu;

import app.automation.LocaleFunction;
import app.di.Preconditions;
import app.events.EventDispatcher;
import app.events.IolEvent;
import app.events.ScopedFactory;
import app.func.CaseFunction;
import app.holder.StateHolder;
import app.rx.ViewBindings;
import app.wrap.MultiDelegate;

import java.util.Objects;

import measure.config.ConfigData;

import network.NetworkMonitor;

import nj.r_2;

public final class ObservableFactory implements gj.d_2 {
    // Selects which pipeline apply() builds
    public final int kind;

    public final EventDispatcher holder;

    public ObservableFactory(EventDispatcher eventDispatcher, int kind) {
        this.kind = kind;
        this.holder = eventDispatcher;
    }

    @Override
    public final Object apply(final Object input) {
        final EventDispatcher dispatcher = this.holder;

        switch (this.kind) {
            case 0: {
                // The input must be a pair whose first value is a ConfigData and whose second is
                // an IolEvent.
                final yj.h_2 pair = (yj.h_2) input;
                Preconditions.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                final ConfigData configData = (ConfigData) pair.a;
                final IolEvent event = (IolEvent) pair.b;

                final de.daltalix.lib.iomb.measurements.iomb.processor.b_2 processor = (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) dispatcher.processor;
                // The config must also be the processor's own config type; otherwise this cast
                // throws ClassCastException.
                final de.daltalix.lib.iomb.measurements.iomb.config.a_2 iombConfig = (de.daltalix.lib.iomb.measurements.iomb.config.a_2) configData;
                Preconditions.checkNotNullParameter(event, "event");
                Preconditions.checkNotNullParameter(iombConfig, "configData");

                // Each step below is constructed around the one before it, in this order: config
                // call, event step, config step, processing step, fallback, action, finisher.
                // Moving a constructor changes where that step sits in the chain.
                final com.airbnb.lottie.f_2 configCall = new com.airbnb.lottie.f_2(7, iombConfig, event);
                final dj.l_2 configSingle = new oj.a_2(configCall, 2).e(processor.b);
                final StateHolder eventStep = new StateHolder(28, processor, event);
                final lj.c_2 withEvent = new lj.c_2(0, configSingle, eventStep);
                final StateHolder configStep = new StateHolder(29, processor, iombConfig);
                final lj.c_2 withConfig = new lj.c_2(1, withEvent, configStep);
                final de.daltalix.lib.iomb.measurements.iomb.processor.a_2 processStep = new de.daltalix.lib.iomb.measurements.iomb.processor.a_2(processor,
                        event, iombConfig);
                final lj.h_2 processed = new lj.h_2(withConfig, processStep, 1);
                // The same unit value feeds both the fallback and the final wrapper.
                final zj.p_2 unit = zj.p_2.a;
                final oj.a_2 fallback = new oj.a_2(unit, 4);
                final lj.n_2 combined = new lj.n_2(0, processed, fallback);
                final ProcessorAction action = new ProcessorAction(2, processor, event);
                final oj.b_2 withAction = new oj.b_2(combined, action, 2);
                final zu finisher = new zu(processor, 1);
                final oj.b_2 flow = new oj.b_2(withAction, finisher, 0);
                return new kj.h_2(flow, null, unit, 1);
            }
            case 1: {
                // Unboxing throws NullPointerException if the input is null; the input must be a
                // Boolean.
                final boolean forceUpdate = (Boolean) input;
                final NetworkMonitor networkMonitor = dispatcher.networkMonitor;
                final LocaleFunction localeContext = LocaleFunction.LOCALE_CONTEXT;
                final nj.d0_2 networkStates = networkMonitor.networkStates;
                // Network states are mapped with the locale function and turned into a single
                // value. Only then is the force-update flag applied through the mapper.
                final dj.l_2 single = ViewBindings.toSingle(new r_2(networkStates, localeContext, 1));
                final h0_2 mapper = new h0_2(forceUpdate, 9);
                return new oj.d_2(single, mapper, 1);
            }
            default: {
                // The input must be the ConfigData to identify, and it is checked for null before
                // use.
                final ConfigData configData = (ConfigData) input;
                Preconditions.checkNotNullParameter(configData, "it");
                final MultiIdentifierBuilder multiBuilder = dispatcher.multiIdentifierBuilder;
                // Client info comes from ClientInfoBuilder.buildClientInfo, which pairs the first
                // network state with the carrier stream.
                final dj.l_2 clientInfo = multiBuilder.clientInfoBuilder.buildClientInfo(configData);
                final SetupHolder libraryInfoBuilder = multiBuilder.libraryInfoBuilder;
                final dj.l_2 libraryInfo = dj.l_2.a(new com.airbnb.lottie.f_2(6, configData, libraryInfoBuilder));
                final ScopedFactory combiner = ScopedFactory.INSTANCE;
                final MultiDelegate zipper = new MultiDelegate(combiner, 29);
                // Client info is the first source and library info the second, in the same order
                // the combiner receives them.
                final dj.o_2[] sources = {clientInfo, libraryInfo};
                final dj.l_2 zipped = new lj.n_2(2, sources, zipper).e(multiBuilder.scheduler);
                final CaseFunction toIdentifier = new CaseFunction(multiBuilder, 17);
                final oj.d_2 mapped = new oj.d_2(zipped, toIdentifier, 1);
                // ViewAttributeHandler with kind 0 turns a Throwable into an Identifier2 holding
                // "{}". It logs the failure first, using the builder's log tag and this
                // configData.
                final ViewAttributeHandler onError = new ViewAttributeHandler(0, multiBuilder, configData);
                final kj.h_2 recovered = new kj.h_2(mapped, onError, null, 1);
                final zu finisher = new zu(multiBuilder, 0);
                final oj.b_2 finished = new oj.b_2(recovered, finisher, 2);
                final dj.k_2 scheduler = dispatcher.scheduler;
                // A missing scheduler fails here at assembly time with a clear message, rather
                // than later inside the pipeline.
                Objects.requireNonNull(scheduler, "scheduler is null");
                return new oj.f_2(finished, scheduler, 0);
            }
        }
    }
}
