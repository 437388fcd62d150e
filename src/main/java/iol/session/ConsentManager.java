package iol.session;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;

/**
 * The state of one measurement session: its identifiers, the queue of events not yet sent, the
 * config in force, the files the queue is archived to, the consent read from the TCF keys of the
 * default preferences, and the dispatch in progress. All of it is changed on the tracking thread,
 * by the work that post() queues there.
 */
public final class ConsentManager {

    public final Context context;
    public final SessionType type;
    public final String appId;
    public final String clientId;
    public String customerId;
    public final String sessionId = UUID.randomUUID().toString();

    /** The privacy setting the session runs with. */
    public String level = "LIN";

    /** True while the session runs; false before its start and after it was terminated. */
    public boolean ready;
    /** Skips the config reload of the first foreground entry, which follows the start's own. */
    public boolean enabled = true;
    /** A forced dispatch came in while another ran; it is replayed when that one ends. */
    public boolean sending;
    /** The running dispatch, or null. */
    public Thread worker;

    public JSONArray queue = new JSONArray();
    public RemoteConfig config;
    /** The archive files (events.dat, sending.dat); null outside offline mode. */
    public TypedHolder fallbackSender;
    /** The connectivity receiver of the session. */
    public final Registrable sender;

    public final SharedPreferences prefs;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The pending consent update (debounced on changes of the TCF keys). */
    public Runnable view;
    /** Kept here because SharedPreferences holds its listeners only weakly. */
    private final PreferenceChangeListener prefsListener = new PreferenceChangeListener(this, 0);

    /** Whether events carry the consent string and TCF status (config "automaticProcess"). */
    public boolean autoProcess;
    public String consentString;
    public int tcfStatus = 1;

    public ConsentManager(Application application, SessionType type, String appId, String clientId, String customerId) {
        this.context = application;
        this.type = type;
        this.appId = appId;
        this.clientId = clientId;
        this.customerId = customerId;
        this.sender = new ConnectivityReceiver(type);
        this.prefs = application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.consentString = ioConsent(prefs);
        this.prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    public final void setUserId(String customerId) {
        this.customerId = customerId;
    }

    /** Back to the default privacy setting. */
    public final void resetLevel() {
        this.level = "LIN";
    }

    /** Runs task on the tracking thread, after the work queued before it. */
    public final void post(Runnable task) {
        IolSession.getTracker().submit(task);
    }

    /**
     * Queues a dispatch: a forced one sends whatever is queued, an unforced one only a full batch;
     * checkLimits is handed to the dispatcher.
     */
    public final void scheduleSend(boolean force, boolean checkLimits) {
        post(new DispatchEventsTask(this, force, checkLimits));
    }

    /**
     * Takes the TCF consent from prefs after one of its keys changed: the consent string, and
     * status 1 where GDPR applies (IABTCF_gdprApplies, 1 when missing), else 0.
     */
    public final void updateConsent(SharedPreferences prefs) {
        this.consentString = ioConsent(prefs);
        this.tcfStatus = prefs.getInt("IABTCF_gdprApplies", 1) == 1 ? 1 : 0;
        InfoLog.debug(String.format("<%s> Consent updated, tcfStatus = %d", type.value, tcfStatus));
    }

    /**
     * The consent in the measurement's own notation, which the dispatch's consent filter reads:
     * "01" (a TCF 2 consent platform), then the purposes the measurement vendor 730 holds consent
     * for (bit n-1 for purpose n, four hex digits), then the additional field "0000". The purposes
     * and vendors are those a TCF platform stores (IABTCF_PurposeConsents, IABTCF_VendorConsents:
     * one '0' or '1' per purpose or vendor id); null while none are stored.
     */
    static String ioConsent(SharedPreferences prefs) {
        String purposes = prefs.getString("IABTCF_PurposeConsents", null);
        if (purposes == null) {
            return null;
        }
        String vendors = prefs.getString("IABTCF_VendorConsents", "");
        int bits = 0;
        if (vendors.length() >= 730 && vendors.charAt(729) == '1') {
            for (int i = 0; i < Math.min(purposes.length(), 16); i++) {
                if (purposes.charAt(i) == '1') {
                    bits |= 1 << i;
                }
            }
        }
        return String.format(Locale.ROOT, "01%04X0000", bits);
    }

    public static void setAutoProcess(ConsentManager manager, boolean autoProcess) {
        manager.autoProcess = autoProcess;
    }
}
