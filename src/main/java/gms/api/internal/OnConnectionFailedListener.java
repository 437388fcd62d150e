/*
 * Callback that receives the ConnectionResult of a failed connection.
 */
package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
