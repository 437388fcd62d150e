/*
 * Logging and error-routing consumer: one class whose kind switch serves fifteen static instances,
 * kinds 0 to 14. accept dispatches by kind to helpers that log subscriptions, emitted events,
 * network states or failures, or to bare non-null checks. Those helpers branch on the same kind
 * again to pick their tag and message. Errors not logged locally go to
 * CommonUtils.reportUnhandledError, wrapped in OnErrorNotImplementedException except for kind 16.
 * Kind 13 also stores the initialized component in the static CommonUtils.analyticsTracker.
 */
package app.events;

import app.di.Preconditions;
import app.util.CommonUtils;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logging;
import logging.LogTree;
import network.NetworkState;
import trackers.TrackerInfo;

import com.google.android.gms.internal.ads.jm_2;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.List;

public final class TrackingConsumer implements Consumer {

    public static final TrackingConsumer connectedConsumer = new TrackingConsumer(0);

    public static final TrackingConsumer errorConsumer = new TrackingConsumer(1);

    public static final TrackingConsumer setupConsumer = new TrackingConsumer(2);

    public static final TrackingConsumer lifecycleConsumer = new TrackingConsumer(3);

    public static final TrackingConsumer listConsumer = new TrackingConsumer(4);

    public static final TrackingConsumer infoConsumer = new TrackingConsumer(5);

    public static final TrackingConsumer eventConsumer = new TrackingConsumer(6);

    public static final TrackingConsumer stateConsumer = new TrackingConsumer(7);

    public static final TrackingConsumer hotDataConsumer = new TrackingConsumer(8);

    public static final TrackingConsumer trackingErrorConsumer = new TrackingConsumer(9);

    public static final TrackingConsumer logConsumer = new TrackingConsumer(10);

    public static final TrackingConsumer tokenConsumer = new TrackingConsumer(11);

    public static final TrackingConsumer ignoredConsumer = new TrackingConsumer(12);

    public static final TrackingConsumer initConsumer = new TrackingConsumer(13);

    public static final TrackingConsumer emptyConsumer = new TrackingConsumer(14);

    /**
     * Kinds 15 to 17 and above have no static instance and arise only through the public
     * constructor.
     */
    public final int kind;

    public TrackingConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * Used by kinds 0 and 6. Kind 0 logs at debug under AutoNetworkTracker, and any other kind, 6
     * through accept, logs the monitor start at info. The Disposable is only null-checked.
     */
    public final void trackNetworkEvents(Disposable handle) {
        int i = this.kind;
        if (i == 0) {
            Preconditions.checkParameter(handle, "it");
            Logger2.joinTags(true, new String[]{"AutoNetworkTracker"}).debug("Tracking network events!");
        } else {
            Preconditions.checkParameter(handle, "it");
            Logger2.tagsOf("NetworkMonitor").info("Starting network state monitor.");
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kinds that share a helper are told apart again inside it, so a kind added here also
        // needs a branch there, or it gets the helper's fallback message.
        switch (this.kind) {
            case 0:
            case 6:
                trackNetworkEvents((Disposable) obj);
                return;
            case 1:
            case 9:
                logEvent((Event) obj);
                return;
            case 2:
            case 3:
            case 8:
            case 10:
            case 11:
            case 12:
                // Kind 12 has no branch of its own in logError and takes its HotData fallback.
                logError((Throwable) obj);
                return;
            // Kinds 4 and 5 only check that the value is non-null and then discard it.
            case 4:
                Preconditions.checkParameter((List) obj, "it");
                return;
            case 5:
                Preconditions.checkParameter((TrackerInfo) obj, "it");
                return;
            case 7:
                NetworkState networkState = (NetworkState) obj;
                Preconditions.checkParameter(networkState, "it");
                Logger2.tagsOf("NetworkMonitor").info("New network state: %s", networkState);
                return;
            case 13:
                TaggedComponent instance = (TaggedComponent) obj;
                Preconditions.checkParameter(instance, "it");
                // Each success overwrites the static field, so the last init success to arrive
                // wins.
                CommonUtils.analyticsTracker = instance;
                LogTree logger = Logging.log;
                logger.tag("IvwTracker");
                logger.info("IOMB init success");
                return;
            case 14:
                reportFailure((Throwable) obj);
                return;
            // Kind 15 does nothing, and kind 16 reports the raw error. Both leave through break,
            // which has the same effect as return because nothing follows the switch.
            case 15:
                break;
            case 16:
                reportFailure((Throwable) obj);
                break;
            case 17:
                // Kind 17 rethrows the error, so this case never completes normally.
                throw ExceptionHelper.wrapOrThrow((Throwable) obj);
            // Kinds 18 and above reach reportFailure's fallback, which wraps the error before
            // reporting it.
            default:
                reportFailure((Throwable) obj);
                return;
        }
    }

    public final void logEvent(Event event) {
        int kind = this.kind;
        // Only kind 1 logs at info under AutoNetworkTracker; every other kind, 9 through accept,
        // logs at debug under AutoAppLifecycleTracker.
        if (kind != 1) {
            Preconditions.checkParameter(event, "it");
            Logger2.tagsOf("AutoAppLifecycleTracker").debug("Emitting event: %s.", event);
        } else {
            Preconditions.checkParameter(event, "it");
            Logger2.tagsOf("AutoNetworkTracker").info("Emitting event: %s", event);
        }
    }

    /**
     * Picks the tag and message by kind: 2 for network tracking, 3 for crash tracking, 8 for the
     * network monitor, 10 for lifecycle, 11 for ClearProofToken, and HotData for any other kind.
     */
    public final void logError(Throwable error) {
        int i = this.kind;
        if (i == 2) {
            Preconditions.checkParameter(error, "it");
            jm_2.a(Logger2.joinTags(true, new String[]{"AutoNetworkTracker"}), error, "Error while tracking network events.");
            return;
        }
        if (i == 3) {
            Preconditions.checkParameter(error, "error");
            // Kind 3 alone logs through error with the throwable as a format argument instead of
            // going through jm_2.a.
            Logger2.tagsOf("AutoCrashTracker").error("Tracking uncaught exception: %s", error);
            return;
        }
        if (i == 8) {
            Preconditions.checkParameter(error, "it");
            jm_2.a(Logger2.tagsOf("NetworkMonitor"), error, "Network state updated failed.");
        } else if (i == 10) {
            Preconditions.checkParameter(error, "it");
            jm_2.a(Logger2.tagsOf("AutoAppLifecycleTracker"), error, "Error while tracking lifecycle.");
        } else if (i != 11) {
            Preconditions.checkParameter(error, "it");
            jm_2.a(Logger2.tagsOf("HotData"), error, "Error while providing initial value.");
        } else {
            Preconditions.checkParameter(error, "it");
            jm_2.a(Logger2.tagsOf("ClearProofToken"), error, "Error while tracking lifecycle.");
        }
    }

    /**
     * Kind 14 logs the init failure under IvwTracker and kind 16 reports the error unchanged;
     * every other kind wraps it in OnErrorNotImplementedException first.
     */
    public final void reportFailure(Throwable error) {
        int i = this.kind;
        if (i == 14) {
            Preconditions.checkParameter(error, "error");
            LogTree logger = Logging.log;
            logger.tag("IvwTracker");
            logger.error(error, "IOMB init failed");
            return;
        }
        if (i != 16) {
            CommonUtils.reportUnhandledError(new OnErrorNotImplementedException(error));
        } else {
            CommonUtils.reportUnhandledError(error);
        }
    }

    @Override
    public final String toString() {
        // Only kind 15 returns a fixed name; every other kind keeps Object's default string.
        if (this.kind != 15) {
            return super.toString();
        }
        return "EmptyConsumer";
    }
}
