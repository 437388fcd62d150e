/*
 * Watches connectivity-change broadcasts for one session type and turns them into session events.
 * register and unregister attach it to a Context at most once at a time, tracked by the registered
 * flag. The first broadcast only seeds the remembered connected flag and connection state. Later
 * broadcasts log one event when the connected flag flips and another when the connection state
 * moves to a new value other than off.
 */
package iol.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import helpers.ViewBindings;

public final class ConnectivityReceiver extends BroadcastReceiver implements Registrable {
    public final SessionType sessionType;
    /**
     * Guards register and unregister, so a repeated call returns early instead of registering
     * twice or unregistering a receiver that is not attached.
     */
    public boolean registered = false;
    public boolean firstCheck = true;
    public boolean _state = false;
    public StateCode mState = StateCode.notSet;

    public ConnectivityReceiver(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final void unregister(Context context) {
        if (!this.registered) {
            com.google.android.play.core.appupdate.b_2.m(ConnectivityReceiver.class.getSimpleName() + " is NOT registered!");
            return;
        }
        context.unregisterReceiver(this);
        this.registered = false;
    }

    @Override
    public final void register(Context context) {
        if (this.registered) {
            com.google.android.play.core.appupdate.b_2.m(ConnectivityReceiver.class.getSimpleName() + " is already registered!");
            return;
        }
        context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.registered = true;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        StateCode currentState;
        BaseBundle extras = intent.getExtras();
        // Connected means the broadcast carries no noConnectivity key; a broadcast with no extras
        // at all also counts as connected.
        boolean isConnected = extras == null || !extras.containsKey("noConnectivity");
        // The first broadcast only records the initial state
        if (this.firstCheck) {
            this.firstCheck = false;
            this._state = isConnected;
            StateCode c = ViewBindings.getConnectionState(IolSession.getSessionFor(sessionType).session.context);
            this.mState = c;
            return;
        }
        if (isConnected != this._state) {
            if (isConnected) {
                IolSession.getSessionFor(sessionType).logEvent(new EventSource(1, null));
            } else {
                IolSession.getSessionFor(sessionType).logEvent(new EventSource(2, null));
            }
            this._state = isConnected;
        }
        // A change to off is skipped without updating mState, so after a drop to off a return to
        // the earlier state logs nothing: state A, then off, then A again yields no event code 3.
        if (!(this.mState == (currentState = ViewBindings.getConnectionState(IolSession.getSessionFor(this.sessionType).session.context)) || currentState == StateCode.off)) {
            IolSession.getSessionFor(this.sessionType).logEvent(new EventSource(3, null));
            this.mState = currentState;
        }
    }
}
