/*
 * Connection callbacks for a sign-in flow. Once connected, it asks signInClient to sign in with
 * this object as the callback; a connection failure goes to connectionCallback.onSignInFailed; a
 * suspension disconnects signInClient. The constructor does not set signInClient or
 * connectionCallback, so both must be assigned before these callbacks fire or they throw
 * NullPointerException.
 */
package gms.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import app.overlay.SignInCallback;

import java.util.Set;

import u6.ClientBuilder;
import u7.SignIn;
import u7.SignInClient;

public final class SignInClientImpl extends com.google.android.gms.signin.internal.b_2
        implements com.google.android.gms.common.api.j_2, com.google.android.gms.common.api.k_2 {
    /**
     * Every instance uses SignIn.CLIENT_BUILDER as its client factory.
     */
    public static final ClientBuilder DEFAULT_CLIENT = SignIn.CLIENT_BUILDER;

    public final Context context;
    public final Handler handler;
    public final com.google.android.gms.common.internal.h_2 clientSettings;
    public final Set scopes;
    public final ClientBuilder clientFactory;
    public SignInCallback connectionCallback;
    public SignInClient signInClient;

    public SignInClientImpl(Context context, Handler handler, com.google.android.gms.common.internal.h_2 clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.b;
        this.clientFactory = DEFAULT_CLIENT;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.signInClient.signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.connectionCallback.onSignInFailed(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.signInClient.disconnect();
    }
}
