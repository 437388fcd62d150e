/*
 * Decides whether the session's in-memory event queue should be sent now and, if so, hands it to a
 * background EventDispatcher thread. run first applies guards: the session must be ready, no
 * dispatch thread may still be stored in worker, the queue must not be empty, and without force
 * the queue must reach maxBulkEvents. It then trims the queue with DeviceUtils.limitEvents, drops
 * events that fail the consent check, and records every removed event as dropped in the stats. The
 * worker field and the sending flag are shared with SessionTask: a set worker blocks new
 * dispatches, and sending records a forced request to be replayed once the worker is cleared.
 */
package iol.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceUtils;
import runtime.RuntimeUtils;
import app.holder.StateHolder;
import navigation.Navigation;
import worker.QueuedTask;

public final class DispatchEventsTask extends QueuedTask {

    public final ConsentManager session;
    /**
     * When true, skips the maxBulkEvents and offline-remainder checks and, if a dispatch is
     * already running, asks for a rerun afterwards.
     */
    public final boolean force;
    /**
     * Only forwarded to EventDispatcher; run itself never reads it.
     */
    public final boolean checkLimits;

    public DispatchEventsTask(ConsentManager consentManager, boolean force, boolean checkLimits) {
        super(1);
        this.session = consentManager;
        this.force = force;
        this.checkLimits = checkLimits;
    }

    @Override
    public final void run() {
        ConsentManager consentManager = this.session;
        boolean ready = consentManager.ready;
        SessionType sessionType = consentManager.type;
        if (!ready) {
            InfoLog.debug(String.format("<%s> Sending events aborted. Reason: IOLSession has been terminated!", sessionType.value));
            return;
        }
        // A non-null worker means an earlier dispatch thread has not been cleared yet;
        // SessionTask's default branch resets it to null.
        Thread thread = consentManager.worker;
        boolean force = this.force;
        if (thread != null) {
            InfoLog.debug(String.format("<%s> Sending events aborted! Reason: still running another dispatch process!", sessionType.value));
            if (force) {
                // SessionTask's default branch picks this flag up and schedules a new send once
                // the running dispatch finishes; a non-forced request is simply dropped.
                consentManager.sending = true;
                InfoLog.debug(String.format("<%s> Force is true. Sending events when the current dispatch is complete.", sessionType.value));
                return;
            }
            return;
        }
        if (consentManager.queue.length() == 0) {
            // Clears any pending forced rerun, since there is nothing left to send.
            consentManager.sending = false;
            InfoLog.info(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionType.value));
            return;
        }
        Context context = consentManager.context;
        if (!force) {
            // With maxBulkEvents 10, a queue of 7 waits for more events, while 10 or more goes on
            // to the next check.
            if (consentManager.queue.length() < consentManager.config.maxBulkEvents) {
                InfoLog.debug(String.format(Locale.getDefault(), "<%s> Sending events aborted! Reason: number of collected events(%d) is less than maxBulkEvents(%d)", sessionType.value, Integer.valueOf(consentManager.queue.length()), Integer.valueOf(consentManager.config.maxBulkEvents)));
                return;
            } else if (consentManager.queue.length() > consentManager.config.maxBulkEvents && !RuntimeUtils.isAvailable(context) && consentManager.queue.length() % consentManager.config.maxBulkEvents != 0) {
                InfoLog.debug(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionType.value));
                return;
            }
        }
        // Stats are loaded before trimming so that events removed by limitEvents and by the
        // consent filter can both be recorded as dropped.
        StateHolder loadIolStats = StateHolder.loadIolStats(context);
        // Size before trimming and filtering; compared with the final size to count dropped
        // events.
        long length = consentManager.queue.length();
        consentManager.queue = DeviceUtils.limitEvents(consentManager.queue, consentManager.config.cacheSeconds);
        SharedPreferences sharedPreferences = consentManager.prefs;
        ArrayList<Integer> vendors = consentManager.config.getVendors();
        JSONArray filtered = new JSONArray();
        if (consentManager.queue.length() != 0) {
            InfoLog.info("Consent filtering " + consentManager.queue.length() + " events.");
            for (int i = 0; i < consentManager.queue.length(); i++) {
                try {
                    JSONObject jsonObject = consentManager.queue.getJSONObject(i);
                    // When the stored IABTCF_gdprApplies value is anything but 1 (a missing key
                    // counts as 1), the event is kept and its consent field is overwritten with
                    // the fixed string.
                    if (sharedPreferences.getInt("IABTCF_gdprApplies", 1) != 1) {
                        jsonObject.put("consent", "0303FF03FF");
                        filtered.put(jsonObject);
                    } else if (!jsonObject.has("consent")) {
                        filtered.put(jsonObject);
                    } else {
                        String string = jsonObject.getString("consent");
                        if (!string.isEmpty()) {
                            // Four hex digits per vendor entry, after a two-character prefix.
                            int indexOf = vendors.indexOf(730);
                            // If vendor 730 sits at index 2 of the vendor list, characters 10 to
                            // 13 of the consent string are taken; if 730 is not in the list,
                            // substring stays null and the event is kept.
                            String substring = indexOf == -1 ? null : string.substring((indexOf * 4) + 2, (indexOf * 4) + 2 + 4);
                            boolean allowed = false;
                            if (substring == null) {
                                allowed = true;
                            } else {
                                // The slice is parsed as hex: "0081" gives 129, which has both
                                // required bits and passes, while "0001" gives 1 and the event is
                                // dropped.
                                int parseInt = Integer.parseInt(substring, 16);
                                // Both bit 0 and bit 7 must be set.
                                int pow = ((int) Math.pow(2.0d, 0.0d)) + ((int) Math.pow(2.0d, 7.0d));
                                if ((parseInt & pow) == pow) {
                                    allowed = true;
                                }
                            }
                            if (allowed) {
                                filtered.put(jsonObject);
                            }
                        } else {
                            filtered.put(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    // An event that throws, for example with a consent string too short for the
                    // slice or holding non-hex digits, is logged and left out of the filtered
                    // array, so it is dropped.
                    InfoLog.warn(e + " when consent filtering events:" + e.getMessage());
                } catch (Exception e2) {
                    InfoLog.warn(e2 + " when consent filtering events:" + e2.getMessage());
                }
            }
            if (filtered.length() == 0) {
                InfoLog.info("All " + consentManager.queue.length() + " events enqueued for dispatching did not pass the consent validation and will be deleted.");
            } else {
                InfoLog.info("Removed " + (consentManager.queue.length() - filtered.length()) + " events that did not pass the consent validation.");
                InfoLog.info("Keeping " + filtered.length() + " consent filtered events out of " + consentManager.queue.length() + " total enqueued events.");
            }
        }
        consentManager.queue = filtered;
        // Example: 12 queued, 10 left after limitEvents and 7 after filtering gives 5 dropped
        // events.
        long length2 = length - consentManager.queue.length();
        if (length2 > 0) {
            loadIolStats.addDroppedEvents(length2);
        }
        if (consentManager.queue.length() == 0) {
            consentManager.sending = false;
            InfoLog.info(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionType.value));
        } else if (!RuntimeUtils.isAvailable(context)) {
            consentManager.sending = false;
            InfoLog.debug(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionType.value));
        } else {
            JSONArray pending = consentManager.queue;
            // The queue is swapped for a fresh array, so events recorded while the thread runs
            // collect apart from the batch being sent.
            consentManager.queue = new JSONArray();
            TypedHolder typedHolder = consentManager.fallbackSender;
            // With a fallback holder the batch is first written to its secondary file; SessionTask
            // step 0 re-enqueues that file on session start if it still exists, and the default
            // step deletes it.
            if (typedHolder != null) {
                RemoteConfig remoteConfig = consentManager.config;
                if (pending != null) {
                    Navigation.writeFile((File) typedHolder.secondary, (remoteConfig != null ? DeviceUtils.limitEvents(pending, remoteConfig.cacheSeconds) : pending).toString());
                }
            }
            Thread thread2 = new Thread(new EventDispatcher(context, pending, sessionType, this.checkLimits));
            // Because worker is set here, any dispatch requested from now on stops at the
            // running-dispatch guard until it is cleared.
            consentManager.worker = thread2;
            thread2.start();
        }
    }
}
