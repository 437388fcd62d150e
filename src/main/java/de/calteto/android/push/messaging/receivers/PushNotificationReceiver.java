/*
 * Turns incoming push data into calls on handlers chosen by push category. Both public methods
 * log, return early when the context is null, and refill the handler map and settings from the
 * application component. Both then show a debug notification if debug mode is on. handlePush finds
 * the category in the bundle's "category" string, falling back to NONE, then dispatches a click or
 * display to that category's handler and records an analytics interaction with the utm fields.
 * handleSilentPush maps a type string to a handler, with "in_app_review" the only recognized type.
 */
package de.calteto.android.push.messaging.receivers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cast.CastRegistry;

import app.data.AppSettings;

import app.push.PushHandler;

import util.AndroidUtils;

import app.di.AppComponentImpl;

import java.util.Objects;

import java.util.Iterator;
import java.util.Map;

import logging.LogTree;
import logging.Logging;

import model.PushAction;
import model.PushCategory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import ranges.StringUtils;

import tracking.AnalyticsEvents;

public class PushNotificationReceiver {

    private static final String TAG = "PushNotificationReceiver";

    /**
     * Read by debugPush and findCategory, so initInjection must run before either; checkReady
     * guarantees this.
     */
    AppSettings mPreferences;

    Map<PushCategory, PushHandler> mPushMessagesHandlers;

    /**
     * Both fields are replaced on every call, each from its own provider in the component.
     */
    private void initInjection() {
        AppComponentImpl component = CastRegistry.INSTANCE.component;
        PushNotificationReceiver_MembersInjector.injectMPushMessagesHandlers(this, component.pushMessagesHandlersProvider.get());
        PushNotificationReceiver_MembersInjector.injectMPreferences(this, component.preferences.get());
    }

    private void debugPush(Context context, PushAction action, Bundle data) {
        if (mPreferences.isDebugMode()) {

            // Posted on the "debug" channel, at priority 1, which is
            // NotificationCompat.PRIORITY_HIGH.
            NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context, "debug");
            notifBuilder.setPriority(1);
            notifBuilder.setContentTitle("Push Debug");
            notifBuilder.setContentText("Received Push, expand for more info");
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText("push [" + action + "] -> " + AndroidUtils.bundleToString(data));
            notifBuilder.setStyle(style);
            notifBuilder.setSmallIcon(android.R.drawable.ic_dialog_alert);

            //Show notification
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                // Null tag and fixed id 1, so each debug push replaces the previous debug
                // notification instead of stacking.
                NotificationManagerCompat.from(context).notify(null, 1, notifBuilder.build());
            }
        }
    }

    /**
     * Checks that required data is initialized
     *
     * @param context the context to initialize the resources with
     * @return true if everything is ready
     */
    private boolean checkReady(Context context) {
        if (null == context) {
            return false;
        }

        initInjection();
        return true;
    }

    private PushCategory findCategory(final Bundle data, final Context context) {
        String categoryKey = data.getString("category");
        PushCategory pushCategory = null;
        // A null or blank category string skips the search and ends in the NONE fallback.
        if (categoryKey != null && !StringUtils.isBlank(categoryKey)) {
            Iterator iterator = PushCategory.ENTRIES.iterator();
            while (iterator.hasNext()) {
                PushCategory candidate = (PushCategory) iterator.next();
                // Entries are checked in ENTRIES order, and the first one whose key matches wins.
                if (StringUtils.equals(candidate.key, categoryKey, true)) {
                    pushCategory = candidate;
                    break;
                }
            }
        }
        boolean nothingFound = (null == pushCategory);

        LogTree log = Logging.tree;
        if (nothingFound) {
            log.tag(TAG);
            log.warn("No PushMessageHandler found for bundle [%s]", AndroidUtils.bundleToString(data));
            if (mPreferences.isDebugMode()) {
                // The toast is posted to the main looper's handler so it can be shown whatever
                // thread delivered the push.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> Toast.makeText(context, "Unable to handle push payload, opening app in last known state", Toast.LENGTH_LONG).show());
            }
            // NONE stands in for an unknown category, so the handler map needs an entry for NONE
            // or findHandler throws.
            return PushCategory.NONE;
        }
        else {
            log.tag(TAG);
            log.debug("PushMessageHandler [%s] found for bundle [%s]", pushCategory, AndroidUtils.bundleToString(data));
        }

        return pushCategory;
    }

    private PushHandler findHandler(PushCategory pushCategory) {
        // Throws NullPointerException when the map has no handler for the category.
        return Objects.requireNonNull(mPushMessagesHandlers.get(pushCategory));
    }

    private void trackPushInteraction(final Context context, final PushCategory pushCategory, final Bundle data, final PushAction pushAction) {
        AnalyticsEvents.trackPushCampaignInteraction(context,
                pushCategory,
                data.getString("utm_source"),
                data.getString("utm_content"),
                data.getString("utm_campaign"),
                data.getString("utm_medium"),
                pushAction);
    }

    public void handlePush(Context context, Bundle data, PushAction action) {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("handlePush with: action = [%s], bundle = [%s]", action, AndroidUtils.bundleToString(data));

        if (!checkReady(context)) {
            return;
        }

        debugPush(context, action, data);

        PushCategory category = findCategory(data, context);
        PushHandler handler = findHandler(category);

        // Actions other than clicked and displayed reach neither handler method, but they are
        // still tracked below.
        if (action == PushAction.PUSH_CLICKED) {
            handler.handleClicked(context, data);
        }
        else if (action == PushAction.PUSH_DISPLAYED) {
            handler.handleDisplayed(context, data);
        }
        // Tracking runs for every action that passes checkReady, after the handler call, using the
        // resolved category, including NONE.
        trackPushInteraction(context, category, data, action);
    }

    /**
     * Handles a silent push notification of the given type.
     *
     * @param context the context to initialize the resources with
     * @param type    the payload type
     */
    public void handleSilentPush(final Context context, final String type) {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("handleSilentPush called with: type = [%s]", type);

        if (!checkReady(context)) {
            return;
        }

        // No bundle exists for silent pushes, so null is passed as the data shown in the debug
        // text.
        debugPush(context, PushAction.PUSH_DISPLAYED, null);

        // Unrecognized types are only logged as errors; no handler is called.
        switch (type) {
            case "in_app_review": {
                PushHandler handler = mPushMessagesHandlers.get(PushCategory.REVIEW);
                Objects.requireNonNull(handler).handleReceived2();
                break;
            }
            default: {
                log.tag(TAG);
                log.error("handleSilentPush with unknown type: [%s]", type);
                break;
            }
        }
    }
}
