/*
 * Each add method writes one top-level key ("library", "client", "device", "session", "events")
 * into the single JSONObject held in request, so a caller builds the body by calling them one
 * after another. Calling a method again replaces its key. The client and session parts read the
 * ConsentManager that IolSession holds for this builder's session type, and the device part reads
 * a fresh DeviceInfo2 built from the context. Every method may throw JSONException from org.json.
 */
package request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import iol.session.ConsentManager;
import iol.session.DeviceInfo2;
import iol.session.IolSession;
import iol.session.SessionType;
import iol.session.TransportType;

/**
 * Builds the JSON request of one dispatch of a measurement session: library, client, device and
 * session parts, then the events.
 */
public final class RequestBuilder {

    public final Context context;
    public final SessionType sessionType;
    /**
     * Declared as Object but always a JSONObject; json() casts it back, and every part is written
     * into this same object.
     */
    public final Object request = new JSONObject();

    public RequestBuilder(Context context, SessionType sessionType) {
        this.context = context;
        this.sessionType = sessionType;
    }

    private JSONObject json() {
        return (JSONObject) request;
    }

    private ConsentManager session() {
        // Looked up again on every call, so each part shows the session as it is at that moment
        // rather than at construction.
        return IolSession.getSessionFor(sessionType).session;
    }

    public final void addBaseInfo() throws JSONException {
        JSONObject library = new JSONObject();
        library.put("libVersion", "2.4.0");
        library.put("libBuild", 706);
        library.put("sessionType", sessionType.value);
        json().put("library", library);
    }

    public final void addClientInfo() throws JSONException {
        ConsentManager session = session();
        JSONObject client = new JSONObject();
        // Always written; with org.json a null appId removes the key instead of storing null.
        client.put("offerIdentifier", session.appId);
        // The optional identifiers are added only when present, so the key is absent rather than
        // null.
        if (session.clientId != null) {
            client.put("hybridIdentifier", session.clientId);
        }
        if (session.customerId != null) {
            client.put("customerData", session.customerId);
        }
        json().put("client", client);
    }

    public final void addDeviceInfo() throws JSONException {
        DeviceInfo2 info = new DeviceInfo2(context, TransportType.LIN, 1);
        JSONObject device = new JSONObject();
        device.put("package", info.packageName);
        device.put("versionCode", info.versionCode);
        device.put("screenSize", info.screenSize);
        device.put("densityDpi", info.densityDpi);
        device.put("screenLayout", info.screenLayout);
        device.put("language", info.language);
        device.put("country", info.country);
        device.put("osVersion", info.osVersion);
        device.put("build", info.buildInfo);
        if (info.simOperator != null) {
            device.put("carrier", info.simOperator);
        }
        if (info.params != null) {
            // The params are wrapped in a nested JSON object under one key instead of being spread
            // into the device part.
            device.put("identifiers", new JSONObject(info.params));
        }
        json().put("device", device);
    }

    public final void addSessionInfo() throws JSONException {
        ConsentManager session = session();
        JSONObject info = new JSONObject();
        info.put("sessionId", session.sessionId);
        info.put("privacySetting", session.level);
        // configVersion is sent only once a config exists, so the session part can lack it.
        if (session.config != null) {
            info.put("configVersion", session.config.configVersion);
        }
        json().put("session", info);
    }

    public final void addEvents(JSONArray events) throws JSONException {
        // Stored as given, replacing any events an earlier call put there.
        json().put("events", events);
    }
}
