/*
 * Abstract type that is both an Api.Client and an Android ServiceConnection and declares no
 * members of its own.
 */
package gms.api.internal;

import android.content.ServiceConnection;

public abstract class ApiClientServiceConnection implements com.google.android.gms.common.api.Api.Client, ServiceConnection {
}
