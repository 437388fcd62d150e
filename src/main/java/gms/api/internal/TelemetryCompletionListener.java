/*
 * Completion listener that turns a finished Task into a MethodInvocation telemetry record. It
 * requires the engine to be connected and telemetry not to be disabled by the root configuration,
 * then finds the ClientEntry for apiKey and continues only for BaseGmsClient clients. Batch
 * settings come from the root configuration and may be narrowed by the client's own connection
 * configuration. The task outcome becomes a status and error code pair, timing is added when
 * enabled, and the record is sent as message 18 to the engine's handler.
 */
package gms.api.internal;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCompletionListener implements OnCompleteListener {
    public final PlaybackEngine playbackEngine;
    public final int methodKey;
    public final ApiKey apiKey;
    public final long startTimeMillis;
    public final long startElapsedRealtime;

    public TelemetryCompletionListener(PlaybackEngine playbackEngine, int methodKey, ApiKey apiKey, long startTimeMillis, long startElapsedRealtime) {
        this.playbackEngine = playbackEngine;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    /**
     * Returns the client's telemetry configuration if the method key passes the allow/disallow lists
     * and the logging limit has not been reached yet, otherwise null.
     */
    public static ConnectionTelemetryConfiguration findTelemetryConfiguration(ClientEntry clientEntry, BaseGmsClient client, int methodKey) {
        ConnectionTelemetryConfiguration telemetryConfiguration = client.getTelemetryConfiguration();
        if (telemetryConfiguration != null && telemetryConfiguration.getMethodInvocationTelemetryEnabled()) {
            int[] allowlist = telemetryConfiguration.getMethodInvocationMethodKeyAllowlist();
            boolean found = false;
            // A non-null allowlist takes precedence and the disallowlist is then not consulted,
            // e.g. allowlist {3, 7} with key 5 returns null whatever the disallowlist holds.
            if (allowlist != null) {
                for (int key : allowlist) {
                    if (key == methodKey) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return null;
                }
            } else {
                int[] disallowlist = telemetryConfiguration.getMethodInvocationMethodKeyDisallowlist();
                if (disallowlist != null) {
                    for (int key : disallowlist) {
                        if (key == methodKey) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        return null;
                    }
                }
            }
            // The limit is exclusive: with 100 invocations already counted and a maximum of 100,
            // null is returned.
            if (clientEntry.methodInvocations < telemetryConfiguration.getMaxMethodInvocationsLogged()) {
                return telemetryConfiguration;
            }
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        if (!playbackEngine.isConnected()) {
            return;
        }
        RootTelemetryConfiguration rootConfig = com.google.android.gms.common.internal.n_2.a().a;
        // A missing root configuration does not stop telemetry; only an explicit disable does.
        if (rootConfig != null && !rootConfig.getMethodInvocationTelemetryEnabled()) {
            return;
        }
        ClientEntry clientEntry = (ClientEntry) playbackEngine.clientEntries.get(apiKey);
        if (clientEntry == null) {
            return;
        }
        com.google.android.gms.common.api.Api.Client client = clientEntry.client;
        if (!(client instanceof BaseGmsClient)) {
            return;
        }
        BaseGmsClient gmsClient = (BaseGmsClient) client;
        // Timing requires a recorded start time; a start of 0 disables it regardless of
        // configuration.
        boolean timingEnabled = startTimeMillis > 0L;
        int gCoreServiceId = gmsClient.getGCoreServiceId();
        int version;
        int batchPeriodMillis;
        int maxMethodInvocationsInBatch;
        if (rootConfig != null) {
            timingEnabled &= rootConfig.getMethodTimingTelemetryEnabled();
            batchPeriodMillis = rootConfig.getBatchPeriodMillis();
            maxMethodInvocationsInBatch = rootConfig.getMaxMethodInvocationsInBatch();
            version = rootConfig.getVersion();
            // The per-connection configuration is consulted only once the client has connection
            // info and is not connecting; if it rejects the method key, nothing is logged.
            if (gmsClient.hasConnectionInfo() && !gmsClient.isConnecting()) {
                ConnectionTelemetryConfiguration configuration = findTelemetryConfiguration(clientEntry, gmsClient, methodKey);
                if (configuration == null) {
                    return;
                }
                // This replaces the root timing flag instead of combining with it, and the
                // connection's logging limit becomes the batch maximum.
                timingEnabled = configuration.getMethodTimingTelemetryEnabled() && startTimeMillis > 0L;
                maxMethodInvocationsInBatch = configuration.getMaxMethodInvocationsLogged();
            }
        } else {
            // Without a root configuration the defaults are version 0, up to 100 invocations per
            // batch and a 5000 ms batch period, and per-connection settings are not consulted.
            version = 0;
            maxMethodInvocationsInBatch = 100;
            batchPeriodMillis = 5000;
        }

        // Outcome codes: success gives 0 and 0; a failure that is not an ApiException gives 101
        // and -1; a canceled task gives 100 and -1; an ApiException gives its status code and the
        // connection result's error code, or -1 when there is no connection result.
        int statusCode = 0;
        int errorCode;
        if (task.isSuccessful()) {
            errorCode = 0;
        } else if (!task.isCanceled()) {
            Exception exception = task.getException();
            if (!(exception instanceof ApiException)) {
                statusCode = 101;
                errorCode = -1;
            } else {
                Status status = ((ApiException) exception).a;
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                errorCode = connectionResult != null ? connectionResult.getErrorCode() : -1;
            }
        } else {
            // Canceled task.
            statusCode = 100;
            errorCode = -1;
        }

        long startMillis;
        long endMillis;
        int latencyMillis;
        if (timingEnabled) {
            startMillis = startTimeMillis;
            endMillis = System.currentTimeMillis();
            // Latency uses the monotonic clock, e.g. a start at elapsed 1000 ms and a finish at
            // 1250 ms gives 250, while the start and end times use wall-clock time.
            latencyMillis = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
        } else {
            // With timing off, both times are 0 and latency is -1.
            startMillis = 0L;
            endMillis = 0L;
            latencyMillis = -1;
        }
        MethodInvocation invocation = new MethodInvocation(methodKey, statusCode, errorCode, startMillis, endMillis, null, null,
                gCoreServiceId, latencyMillis);
        // The record is handed to the handler's thread instead of being logged here.
        Handler handler = playbackEngine.handler;
        handler.sendMessage(handler.obtainMessage(18,
                new TelemetryMessage(invocation, version, batchPeriodMillis, maxMethodInvocationsInBatch)));
    }
}
