package com.google.android.play.core.appupdate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.urbanairship.config.AirshipRuntimeConfig;
import com.urbanairship.http.RequestException;

import http.ApiResponse;
import iol.session.InfoLog;
import iol.session.LogEvent;

/**
 * Two roles under one shrunk name. One measurement event as it is queued and sent: b is its type,
 * c its action, d the JSON that goes into the request (type, action, category, comment, parameters,
 * creation time in seconds, consent string and TCF status). And Airship's channel auth token client
 * (e, the runtime config; D asks for a channel's token).
 */
public final class f_2 {

    public final LogEvent a;
    public final String b;
    public final String c;
    public final JSONObject d;
    public final AirshipRuntimeConfig e;

    public f_2(LogEvent event, String consent, int tcfStatus) {
        this.a = event;
        this.b = event.name;
        this.c = event.label;
        JSONObject json = new JSONObject();
        try {
            json.put("type", event.name);
            json.put("action", event.label);
            if (event.category != null) {
                json.put("category", event.category);
            }
            if (event.comment != null) {
                json.put("comment", event.comment);
            }
            if (event.parameter != null && !event.parameter.isEmpty()) {
                json.put("parameter", new JSONObject(event.parameter));
            }
            json.put("timestamp", event.createdAt / 1000L);
            json.put("consent", consent);
            json.put("tcf", tcfStatus);
        } catch (JSONException e) {
            InfoLog.logError(e + " when building the event json: " + e.getMessage());
        }
        this.d = json;
        this.e = null;
    }

    public f_2(AirshipRuntimeConfig runtimeConfig) {
        this.a = null;
        this.b = null;
        this.c = null;
        this.d = null;
        this.e = runtimeConfig;
    }

    /**
     * Asks the Airship device API for an auth token of the channel. The Airship servers can't be
     * had here, so the request always fails.
     */
    public ApiResponse D(String channelId) throws RequestException {
        throw new RequestException("Channel auth token request for " + channelId + " failed: no Airship server");
    }
}
