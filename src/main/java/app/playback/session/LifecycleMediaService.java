/*
 * Media browser service base that also acts as a LifecycleOwner, turning service callbacks into
 * lifecycle events through one LifecycleDispatcher. onCreate sends ON_CREATE, onStart and onBind
 * both send ON_START, and onDestroy sends ON_STOP then ON_DESTROY, while onStartCommand and
 * onUnbind only log. Each event is dispatched before the matching super call, so lifecycle
 * observers get it before the parent class handles the callback.
 */
package app.playback.session;

import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.media.MediaBrowserServiceCompat;

import logging.Logger2;
import logging.Logging;

public abstract class LifecycleMediaService extends MediaBrowserServiceCompat implements LifecycleOwner {
    public final LifecycleDispatcher dispatcher;

    @Override
    public final Lifecycle getLifecycle() {
        // Exposes the dispatcher's registry, so observers registered here receive exactly the
        // events that dispatchState feeds it.
        return this.dispatcher.lifecycleRegistry;
    }

    @Override
    public void onCreate() {
        Logger2 logger = Logging.logger;
        logger.tag("a");
        logger.debug("onCreate called on [%s]", this);

        this.dispatcher.dispatchState(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        Logger2 logger = Logging.logger;
        logger.tag("a");
        logger.debug("onStart called on [%s]", this);

        this.dispatcher.dispatchState(Lifecycle.Event.ON_START);
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2 logger = Logging.logger;
        logger.tag("a");
        logger.debug("onStartCommand called on [%s]", this);

        // If no parent class overrides it, Service's default onStartCommand calls onStart, which
        // is where ON_START is dispatched for started services.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Logger2 logger = Logging.logger;
        logger.tag("a");
        logger.debug("onBind called on [%s]", this);

        // Binding also counts as a start, so a service that is only bound and never started still
        // reaches ON_START.
        this.dispatcher.dispatchState(Lifecycle.Event.ON_START);
        return super.onBind(intent);
    }

    @Override
    public void onDestroy() {
        Logger2 logger = Logging.logger;
        logger.tag("a");
        logger.debug("onDestroy called on [%s]", this);

        // Stop is sent before destroy, the reverse of the order in which create and start were
        // sent.
        this.dispatcher.dispatchState(Lifecycle.Event.ON_STOP);
        this.dispatcher.dispatchState(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Logger2 logger = Logging.logger;
        logger.tag("a");
        logger.debug("onUnbind called on [%s]", this);

        return super.onUnbind(intent);
    }

    public LifecycleMediaService() {
        super();
        // Built right after super() with this as owner, so the registry exists before any
        // callback, onCreate included, runs.
        this.dispatcher = new LifecycleDispatcher(this);
    }
}
