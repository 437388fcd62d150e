package app.overlay;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told when the connection for a sign-in fails.
 */
public interface SignInCallback {
    void onSignInFailed(ConnectionResult connectionResult);
}
