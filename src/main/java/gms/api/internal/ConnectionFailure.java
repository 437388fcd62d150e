/*
 * Immutable pairing of a failed ConnectionResult with the integer id of the client it belongs to.
 */
package gms.api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailure {
    public final ConnectionResult connectionResult;
    public final int clientId;

    public ConnectionFailure(ConnectionResult connectionResult, int i) {
        com.urbanairship.util.b_2.q(connectionResult);
        this.connectionResult = connectionResult;
        this.clientId = i;
    }
}
