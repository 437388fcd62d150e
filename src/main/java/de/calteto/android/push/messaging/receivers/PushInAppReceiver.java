/*
 * Forwards in-app actions to push handlers picked by category from an injected map. Each public
 * method first refills the map from the application component, looks up one fixed category, fails
 * with a NullPointerException if no handler is registered, and calls handleClicked with a bundle
 * of extras.
 */
package de.calteto.android.push.messaging.receivers;

import android.content.Context;
import android.os.Bundle;

import cast.CastRegistry;

import app.push.PushHandler;

import app.di.AppComponentImpl;

import java.util.Objects;

import java.util.Map;

import logging.LogTree;
import logging.Logging;

import model.PushCategory;

/**
 * Receives in-app actions and forwards them to the push handlers.
 */
public class PushInAppReceiver {

    private static final String TAG = "PushInAppReceiver";

    /**
     * Filled only by initInjection, so it is null until one of the public methods has run.
     */
    protected Map<PushCategory, PushHandler> mPushMessagesHandlers;

    /**
     * Reads the map from the global registry's component on every call instead of through a
     * constructor, so each action sees the component's current map.
     */
    private void initInjection() {
        PushInAppReceiver_MembersInjector.injectMPushMessagesHandlers(this,
                CastRegistry.INSTANCE.component.pushMessagesHandlersProvider.get());
    }

    public void handleFavoriteRecentPodcast(Context context) {
        initInjection();

        PushHandler handler = mPushMessagesHandlers.get(PushCategory.FAVORITE_RECENT_PODCAST);
        Objects.requireNonNull(handler, "PushHandler FAVORITE_RECENT_PODCAST must be available");
        // This category needs no extras, so an empty bundle is passed.
        handler.handleClicked(context, new Bundle());
    }

    //region GO_TO_PAGE
    public void handleGoToPage(Context context, String target, String subTarget) {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.verbose("handleGoToPage with:  target = [%s], subTarget = [%s]", target, subTarget);

        initInjection();

        Bundle extras = new Bundle();

        // Keys are the lowercase strings "target" and "subtarget"; the GO_TO_PAGE handler receives
        // them in this bundle.
        extras.putString("target", target);
        extras.putString("subtarget", subTarget);

        PushHandler pushHandler = mPushMessagesHandlers.get(PushCategory.GO_TO_PAGE);
        Objects.requireNonNull(pushHandler, "PushHandler GO_TO_PAGE is hardcoded here, must be available");
        pushHandler.handleClicked(context, extras);
    }
    //endregion
}
